/*
 * Grants one object privilege to a grantee with a single GRANT ... ON ... TO statement on the
 * given connection. It can add WITH GRANT OPTION, which lets the grantee pass the privilege on.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

public class GrantObjectPrivilegeTask extends BaseTask
{
   // -------- Members

   private JdbcConnection m_connection;
   private String m_grantee;
   private String m_privilege;
   private String m_object;
   private boolean m_grantOption;


   // ----------------------------------------------------
   // -------- Constructors

   public GrantObjectPrivilegeTask(DvcaSession session, JdbcConnection connection, String grantee, String privilege, String object, boolean grantOption)
   {
      super(session);

      m_connection = connection;
      m_grantee = grantee;
      m_privilege = privilege;
      m_object = object;
      m_grantOption = grantOption;
   }


   // ----------------------------------------------------
   // -------- Implementation

   protected void executeTask() throws Exception
   {
      // Privilege EXECUTE, object SYS.DBMS_RLS, grantee DVSYS and grantOption true give GRANT
      // EXECUTE ON SYS.DBMS_RLS TO DVSYS WITH GRANT OPTION.
      executeStatement(m_connection, "GRANT " + m_privilege + " ON " + m_object + " TO " + m_grantee + (m_grantOption ? " WITH GRANT OPTION" : ""));
   }
}
