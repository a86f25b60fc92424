// Stand-in for the wizard toolkit, which no registry serves: only the members this program calls, in Swing.
package oracle.bali.ewt.help;

/** Thrown when a provider has no help to show. */
public class HelpUnavailableException extends Exception
{
}
