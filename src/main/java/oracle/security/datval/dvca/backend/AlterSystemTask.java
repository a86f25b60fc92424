/*
 * Changes one initialization parameter by running ALTER SYSTEM SET on the given connection with
 * SCOPE = SPFILE. The value is stored in the server parameter file and takes effect at the next
 * restart, not in the running instance.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

public class AlterSystemTask extends BaseTask
{
   // -------- Members

   private JdbcConnection m_connection;
   private String m_parameter;
   private String m_value;


   // ----------------------------------------------------
   // -------- Constructors

   public AlterSystemTask(DvcaSession session, JdbcConnection connection, String parameter, String value)
   {
      super(session);

      m_connection = connection;
      m_parameter = parameter;
      m_value = value;
   }


   // ----------------------------------------------------
   // -------- Implementation

   protected void executeTask() throws Exception
   {
      // The value is inserted as given, so a string parameter must arrive with its own quotes.
      executeStatement(m_connection, "ALTER SYSTEM SET " + m_parameter + " = " + m_value + " SCOPE = SPFILE");
   }
}
