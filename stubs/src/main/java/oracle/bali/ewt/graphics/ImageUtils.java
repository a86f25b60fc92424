// Stand-in for the wizard toolkit, which no registry serves: only the members this program calls, in Swing.
package oracle.bali.ewt.graphics;

import java.awt.Image;

import javax.swing.ImageIcon;

/** Loads images that lie beside a class. */
public class ImageUtils
{
    public static Image getImageResource(Class<?> cls, String name)
    {
        return new ImageIcon(cls.getResource(name)).getImage();
    }
}
