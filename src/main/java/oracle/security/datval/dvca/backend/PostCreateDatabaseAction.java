/*
 * Post-install action for the create option; it differs from its base only in the message key it
 * reports general failures under, ERROR_POST_CREATE_GENERAL.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;

public class PostCreateDatabaseAction extends PostInstallAction
{
   // ----------------------------------------------------
   // -------- Constructors

   public PostCreateDatabaseAction(DvcaSession session)
   {
      super(session);
   }


   // ----------------------------------------------------
   // -------- Implementation

   public String getGeneralExceptionKey()
   {
      return "ERROR_POST_CREATE_GENERAL";
   }
}
