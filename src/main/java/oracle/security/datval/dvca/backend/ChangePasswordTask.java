/*
 * Sets a user's password with ALTER USER ... IDENTIFIED BY on the given connection. The password
 * is wrapped in double quotes, which in Oracle SQL keeps its case and allows characters an
 * unquoted identifier could not hold.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

public class ChangePasswordTask extends BaseTask
{
   // -------- Members

   private JdbcConnection m_connection;
   private String m_user;
   private String m_password;


   // ----------------------------------------------------
   // -------- Constructors

   public ChangePasswordTask(DvcaSession session, JdbcConnection connection, String user, String password)
   {
      super(session);

      m_connection = connection;
      m_user = user;
      m_password = password;
   }


   // ----------------------------------------------------
   // -------- Implementation

   protected void executeTask() throws Exception
   {
      // User DVOWNER and password abc give ALTER USER DVOWNER IDENTIFIED BY "abc".
      executeStatement(m_connection, "ALTER USER " + m_user + " IDENTIFIED BY \"" + m_password + "\"");
   }
}
