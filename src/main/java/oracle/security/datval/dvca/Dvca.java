/*
 * Entry point that creates the argument holder and the session, parses the arguments, then either
 * opens the wizard when no action was given or runs the matching backend action. run hands main an
 * exit code for System.exit. On any exception it prints the errors collected in CommandArguments
 * rather than the exception itself. The stop label is printed whatever the outcome.
 */
package oracle.security.datval.dvca;

import oracle.security.datval.dvca.backend.BaseAction;
import oracle.security.datval.dvca.backend.DisableProtectionsAction;
import oracle.security.datval.dvca.backend.EnableProtectionsAction;
import oracle.security.datval.dvca.backend.PostCreateDatabaseAction;
import oracle.security.datval.dvca.backend.PostOptionAction;
import oracle.security.datval.dvca.ui.MainFrame;
import oracle.security.datval.dvca.util.StringUtil;

/**
 * The start: with no -action the wizard opens, else the action runs from the command line.
 */
public class Dvca
{
   public static void main(String[] args)
   {
      System.exit(run(args));
   }

   // the exit code: 0 when the work is done, 1 when it failed and its errors were printed
   public static int run(String[] args)
   {
      CommandArguments ca = new CommandArguments();
      DvcaSession session = new DvcaSession();

      // The session must hold the arguments before anything asks it for connections.
      session.setArgs(ca);
      session.out(StringUtil.getLabel("DVCA_START"));

      try
      {
         ca.processArguments(args);

         if (ca.getAction() == null)
            new MainFrame(session).runDialog();
         else
            getAction(session, ca.getAction()).execute();

         return 0;
      }
      catch(Exception e)
      {
         // Prints only what was recorded through addError; an exception that was never recorded
         // gives an empty line here.
         session.err(ca.getErrorsAsString());

         return 1;
      }
      finally
      {
         session.out(StringUtil.getLabel("DVCA_STOP"));
      }
   }

   private static BaseAction getAction(DvcaSession session, String action)
   {
      switch (action)
      {
         case "create":  return new PostCreateDatabaseAction(session);
         case "enable":  return new EnableProtectionsAction(session);
         case "disable": return new DisableProtectionsAction(session);
         // processArguments admits only the five known names, so this branch serves option and
         // patch.
         default:        return new PostOptionAction(session);
      }
   }
}
