/*
 * Answers help requests by printing to standard output the provider's instance tag, the component,
 * and the help set and help ID that HelpUtils reports for it; it opens no help window.
 */
package oracle.security.datval.dvca.ui;

import java.awt.Component;

import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.help.HelpUtils;

/**
 * Help provider that prints the help request details to standard output.
 */

public class DvcaHelpProvider implements HelpProvider
{
  private String _instance;

  public DvcaHelpProvider()
  {

  }
  public DvcaHelpProvider(String instance)
  {
    super();
    this._instance = instance;
  }

  public void showHelp(Component component) throws HelpUnavailableException
  {
    // A provider built with the no-argument constructor has a null tag and prints the untagged
    // first line.
    if(this._instance != null)
    {
      System.out.println("Help raised, DvcaHelpProvider: " + this._instance);
    }
    else{
      System.out.println("Help raised, DvcaHelpProvider");  
    }
    
    System.out.println("Showing for component: " + component);
    System.out.println("HelpSet is: " + HelpUtils.getHelpSet(component));
    System.out.println("Help ID is: " + HelpUtils.getHelpID(component));
  }
}
