package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

public class GrantSystemPrivilegeTask extends BaseTask
{
   // -------- Members

   private JdbcConnection m_connection;
   private String m_grantee;
   private String m_privilege;
   private boolean m_adminOption;


   // ----------------------------------------------------
   // -------- Constructors

   public GrantSystemPrivilegeTask(DvcaSession session, JdbcConnection connection, String grantee, String privilege, boolean adminOption)
   {
      super(session);

      m_connection = connection;
      m_grantee = grantee;
      m_privilege = privilege;
      m_adminOption = adminOption;
   }


   // ----------------------------------------------------
   // -------- Implementation

   protected void executeTask() throws Exception
   {
      executeStatement(m_connection, "GRANT " + m_privilege + " TO " + m_grantee + (m_adminOption ? " WITH ADMIN OPTION" : ""));
   }
}
