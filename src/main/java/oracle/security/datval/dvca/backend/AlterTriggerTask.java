/*
 * Enables or disables one trigger with ALTER TRIGGER on the connection it was built with; the name
 * may carry its schema, as in DVSYS.DV_BEFORE_DDL_TRG.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

public class AlterTriggerTask extends BaseTask
{
   // -------- Members

   private JdbcConnection m_connection;
   private String m_trigger;
   private boolean m_enable;


   // ----------------------------------------------------
   // -------- Constructors

   public AlterTriggerTask(DvcaSession session, JdbcConnection connection, String trigger, boolean enable)
   {
      super(session);

      m_connection = connection;
      m_trigger = trigger;
      m_enable = enable;
   }


   // ----------------------------------------------------
   // -------- Implementation

   protected void executeTask() throws Exception
   {
      // true yields ALTER TRIGGER name ENABLE; false yields ALTER TRIGGER name DISABLE.
      executeStatement(m_connection, "ALTER TRIGGER " + m_trigger + (m_enable ? " ENABLE" : " DISABLE"));
   }
}
