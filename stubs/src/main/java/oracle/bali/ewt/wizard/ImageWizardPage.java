// Stand-in for the wizard toolkit, which no registry serves: only the members this program calls, in Swing.
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/** A wizard page with an image at its left and a title above its content. */
public class ImageWizardPage extends WizardPage
{
    public ImageWizardPage(Component content, Image image, String title)
    {
        super(content);
        JLabel titleLabel = new JLabel(title);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 16f));
        add(titleLabel, BorderLayout.NORTH);
        add(new JLabel(new ImageIcon(image)), BorderLayout.WEST);
    }
}
