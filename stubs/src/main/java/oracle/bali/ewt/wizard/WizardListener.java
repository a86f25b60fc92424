// Stand-in for the wizard toolkit, which no registry serves: only the members this program calls, in Swing.
package oracle.bali.ewt.wizard;

/** Told when a wizard is finished or cancelled. */
public interface WizardListener
{
    void wizardFinished(WizardEvent event);

    void wizardCanceled(WizardEvent event);
}
