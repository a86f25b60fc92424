// Stand-in for the wizard toolkit, which no registry serves: only the members this program calls, in Swing.
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** One page of a wizard, around its content. */
public class WizardPage extends JPanel
{
    private final Component m_content;
    private final List<WizardValidateListener> m_validateListeners = new ArrayList<>();
    private int m_index = -1;

    public WizardPage(Component content)
    {
        super(new BorderLayout(10, 10));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        m_content = content;
        add(content, BorderLayout.CENTER);
    }

    public Component getContent()
    {
        return m_content;
    }

    public int getIndex()
    {
        return m_index;
    }

    void setIndex(int index)
    {
        m_index = index;
    }

    public void setAccessibleDescription(String description)
    {
        getAccessibleContext().setAccessibleDescription(description);
    }

    public void addWizardValidateListener(WizardValidateListener listener)
    {
        m_validateListeners.add(listener);
    }

    void validatePage(WizardEvent event)
    {
        for (WizardValidateListener listener : m_validateListeners)
            listener.wizardValidatePage(event);
    }
}
