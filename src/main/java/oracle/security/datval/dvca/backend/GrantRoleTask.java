/*
 * Grants a role to a grantee with GRANT ... TO on the given connection; through
 * GrantSystemPrivilegeTask it also grants a system privilege. The admin flag appends WITH ADMIN
 * OPTION, which lets the grantee grant it further.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

public class GrantRoleTask extends BaseTask
{
   // -------- Members

   private JdbcConnection m_connection;
   private String m_grantee;
   private String m_role;
   private boolean m_adminOption;


   // ----------------------------------------------------
   // -------- Constructors

   public GrantRoleTask(DvcaSession session, JdbcConnection connection, String grantee, String role, boolean adminOption)
   {
      super(session);

      m_connection = connection;
      m_grantee = grantee;
      m_role = role;
      m_adminOption = adminOption;
   }


   // ----------------------------------------------------
   // -------- Implementation

   protected void executeTask() throws Exception
   {
      // Role DV_OWNER, grantee DVOWNER and adminOption true give GRANT DV_OWNER TO DVOWNER WITH
      // ADMIN OPTION.
      executeStatement(m_connection, "GRANT " + m_role + " TO " + m_grantee + (m_adminOption ? " WITH ADMIN OPTION" : ""));
   }
}
