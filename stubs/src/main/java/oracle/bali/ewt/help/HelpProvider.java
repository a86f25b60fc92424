// Stand-in for the wizard toolkit, which no registry serves: only the members this program calls, in Swing.
package oracle.bali.ewt.help;

import java.awt.Component;

/** Shows the help of a component. */
public interface HelpProvider
{
    void showHelp(Component component) throws HelpUnavailableException;
}
