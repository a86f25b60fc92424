/*
 * Undoes the protections by running UnHardenPrivilegesAction and then disabling both DVSYS DDL
 * triggers. Any failure is recorded again under ERROR_DISABLE_GENERAL and rethrown, so Dvca
 * returns exit code 1.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;

public class DisableProtectionsAction extends BaseAction
{
   // ----------------------------------------------------
   // -------- Constructors

   public DisableProtectionsAction(DvcaSession session)
   {
      super(session);
   }


   // ----------------------------------------------------
   // -------- Implementation

   public void execute() throws Exception
   {
      try
      {
         new UnHardenPrivilegesAction(getSession()).execute();

         // Reached only if the unhardening step returned without throwing.
         alterDDLTriggers(false);
      }
      catch(Exception e)
      {
         getSession().getArgs().addError("ERROR_DISABLE_GENERAL", e);
         throw e;
      }
   }
}
