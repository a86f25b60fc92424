/*
 * Task that revokes one privilege from one grantee over the given connection. The constructor
 * stores the three values, and executeTask builds and runs the REVOKE statement when the base task
 * runs it.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

public class RevokePrivilegeTask extends BaseTask
{
   // -------- Members

   private JdbcConnection m_connection;
   private String m_grantee;
   private String m_privilege;


   // ----------------------------------------------------
   // -------- Constructors

   public RevokePrivilegeTask(DvcaSession session, JdbcConnection connection, String grantee, String privilege)
   {
      super(session);

      m_connection = connection;
      m_grantee = grantee;
      m_privilege = privilege;
   }


   // ----------------------------------------------------
   // -------- Implementation

   protected void executeTask() throws Exception
   {
      // Privilege EXECUTE ON SYS.DBMS_ALERT and grantee PUBLIC give REVOKE EXECUTE ON
      // SYS.DBMS_ALERT FROM PUBLIC.
      executeStatement(m_connection, "REVOKE " + m_privilege + " FROM " + m_grantee);
   }
}
