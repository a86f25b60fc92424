// Stand-in for the wizard toolkit, which no registry serves: only the members this program calls, in Swing.
package oracle.bali.ewt.wizard;

import javax.swing.JDialog;

/** A modal dialog around a wizard; it closes once the wizard is finished or cancelled. */
public class WizardDialog extends JDialog
{
    private boolean m_finished;

    public WizardDialog()
    {
        setModal(true);
    }

    public void setWizard(Wizard wizard)
    {
        getContentPane().add(wizard);
        wizard.addWizardListener(new WizardListener()
        {
            public void wizardFinished(WizardEvent event)
            {
                if (!event.isCanceled())
                {
                    m_finished = true;
                    dispose();
                }
            }

            public void wizardCanceled(WizardEvent event)
            {
                dispose();
            }
        });
    }

    /** Shows the dialog and returns once it is closed: true when the wizard was finished. */
    public boolean runDialog()
    {
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
        return m_finished;
    }
}
