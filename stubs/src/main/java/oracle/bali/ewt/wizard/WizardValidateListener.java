// Stand-in for the wizard toolkit, which no registry serves: only the members this program calls, in Swing.
package oracle.bali.ewt.wizard;

/** Told when Next leaves the page it listens to. */
public interface WizardValidateListener
{
    void wizardValidatePage(WizardEvent event);
}
