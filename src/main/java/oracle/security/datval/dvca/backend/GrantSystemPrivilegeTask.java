package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

// a system privilege is granted with the same statement as a role
public class GrantSystemPrivilegeTask extends GrantRoleTask
{
   // ----------------------------------------------------
   // -------- Constructors

   public GrantSystemPrivilegeTask(DvcaSession session, JdbcConnection connection, String grantee, String privilege, boolean adminOption)
   {
      super(session, connection, grantee, privilege, adminOption);
   }
}
