// Stand-in for the wizard toolkit, which no registry serves: only the members this program calls, in Swing.
package oracle.bali.ewt.wizard;

import java.util.EventObject;

import oracle.bali.ewt.event.Cancelable;

/** An event of a wizard on one of its pages; a cancelled finish keeps the wizard open. */
public class WizardEvent extends EventObject implements Cancelable
{
    private final WizardPage m_page;
    private boolean m_canceled;

    public WizardEvent(Wizard wizard, WizardPage page)
    {
        super(wizard);
        m_page = page;
    }

    public WizardPage getPage()
    {
        return m_page;
    }

    public void cancel()
    {
        m_canceled = true;
    }

    public boolean isCanceled()
    {
        return m_canceled;
    }
}
