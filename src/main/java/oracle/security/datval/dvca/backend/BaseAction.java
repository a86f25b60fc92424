/*
 * Base of the top-level actions: each keeps the session and implements execute, which Dvca calls
 * once per run. alterDDLTriggers is a shared step. It opens its own owner connection, switches
 * both DVSYS DDL triggers the same way, and closes the connection even when a switch fails.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

public abstract class BaseAction
{
   // -------- Members

   private DvcaSession m_session;


   // ----------------------------------------------------
   // -------- Constructors

   public BaseAction()
   {
   }

   public BaseAction(DvcaSession session)
   {
      m_session = session;
   }


   // ----------------------------------------------------
   // -------- Implementation

   public abstract void execute() throws Exception;

   public DvcaSession getSession()
   {
      return m_session;
   }

   // enables or disables the DVSYS DDL triggers as the owner
   protected void alterDDLTriggers(boolean enable) throws Exception
   {
      // Throws rather than returning null if the owner cannot log in, so the close below never
      // sees null.
      JdbcConnection connection = getSession().getOwnerConnection();

      try
      {
         // throwError is true, so a failure on the first trigger stops before the second one is
         // touched.
         new AlterTriggerTask(getSession(), connection, "DVSYS.DV_BEFORE_DDL_TRG", enable).execute("ALTER_TRIGGER_BEFORE_DDL", true);
         new AlterTriggerTask(getSession(), connection, "DVSYS.DV_AFTER_DDL_TRG", enable).execute("ALTER_TRIGGER_AFTER_DDL", true);
      }
      finally
      {
         connection.close();
      }
   }
}
