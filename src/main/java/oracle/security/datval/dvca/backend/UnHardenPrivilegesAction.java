/*
 * Uses one SYS connection to undo privilege hardening. The steps are: disable four LBACSYS
 * triggers, grant EXECUTE to PUBLIC on seventeen SYS packages, recompile schemas, then enable the
 * same four triggers again. The triggers are re-enabled in a different order from the one used to
 * disable them: AFTER_DROP, AFTER_CREATE, BEFORE_ALTER, LOGON. Trigger tasks pass false as
 * execute's second argument and the grant and recompile tasks pass true. The last
 * GrantObjectPrivilegeTask constructor argument is true only for DBMS_JOB and DBMS_SCHEDULER.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.util.StringUtil;

public class UnHardenPrivilegesAction extends BaseAction
{
  public UnHardenPrivilegesAction()
  {
  }

  public UnHardenPrivilegesAction(DvcaSession s)
  {
    super(s);
  }

  public void execute() throws Exception
  {
    // jc stays null until getSysConnection returns, so the finally block closes only a connection
    // that was actually obtained.
    JdbcConnection jc = null;
    try
    {
      // Clearing first means the error list afterwards holds only errors recorded during this run.
      getSession().getArgs().clearErrors();

      // create jdbc connection
      //
      jc = getSession().getSysConnection();

      // disable mandatory triggers
      //
      (new AlterTriggerTask(getSession(), jc, "LBACSYS.LBAC$BEFORE_ALTER", false)).execute("ALTER_TRIGGER_LBAC$BEFORE_ALTER", false);
      (new AlterTriggerTask(getSession(), jc, "LBACSYS.LBAC$AFTER_DROP", false)).execute("ALTER_TRIGGER_LBAC$AFTER_DROP", false);
      (new AlterTriggerTask(getSession(), jc, "LBACSYS.LBAC$AFTER_CREATE", false)).execute("ALTER_TRIGGER_LBAC$AFTER_CREATE", false);
      (new AlterTriggerTask(getSession(), jc, "LBACSYS.LBAC$LOGON", false)).execute("ALTER_TRIGGER_LBAC$LOGON", false);

      // grant execute commands
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.DBMS_ALERT", false)).execute(
          "GRANT_PUBLIC_DBMS_ALERT", true);
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.DBMS_DDL", false)).execute(
          "GRANT_PUBLIC_DBMS_DDL", true);
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.DBMS_JAVA", false)).execute(
          "GRANT_PUBLIC_DBMS_JAVA", true);
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.DBMS_JOB", true)).execute(
          "GRANT_PUBLIC_DBMS_JOB", true);
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.DBMS_SCHEDULER", true)).execute(
          "GRANT_PUBLIC_DBMS_SCHEDULER", true);
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.DBMS_LDAP", false)).execute(
          "GRANT_PUBLIC_DBMS_LDAP", true);
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.DBMS_LOB", false)).execute(
          "GRANT_PUBLIC_DBMS_LOB", true);
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.DBMS_OBFUSCATION_TOOLKIT", false)).execute(
          "GRANT_PUBLIC_DBMS_OBFUSCATION_TOOLKIT", true);
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.DBMS_RANDOM", false)).execute(
          "GRANT_PUBLIC_DBMS_RANDOM", true);
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.DBMS_RESOURCE_MANAGER", false)).execute(
          "GRANT_PUBLIC_DBMS_RESOURCE_MANAGER", true);
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.DBMS_RESOURCE_MANAGER_PRIVS", false)).
          execute("GRANT_PUBLIC_DBMS_RESOURCE_MANAGER_PRIVS", true);
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.DBMS_SESSION", false)).execute(
          "GRANT_PUBLIC_DBMS_SESSION", true);
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.DBMS_SQL", false)).execute(
          "GRANT_PUBLIC_DBMS_SQL", true);
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.UTL_FILE", false)).execute(
          "GRANT_PUBLIC_UTL_FILE", true);
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.UTL_HTTP", false)).execute(
          "GRANT_PUBLIC_UTL_HTTP", true);
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.UTL_SMTP", false)).execute(
          "GRANT_PUBLIC_UTL_SMTP", true);
      (new GrantObjectPrivilegeTask(getSession(), jc, "PUBLIC", "EXECUTE",
                                    "SYS.UTL_TCP", false)).execute(
          "GRANT_PUBLIC_UTL_TCP", true);

      // recompile schemas to pickup changes
      (new RecompileSchemasTask(getSession(), jc)).execute("RECOMPILE_SCHEMAS", true);

      // finally enable mandatory triggers
      //
      (new AlterTriggerTask(getSession(), jc, "LBACSYS.LBAC$AFTER_DROP", true)).execute("ALTER_TRIGGER_LBAC$AFTER_DROP", false);
      (new AlterTriggerTask(getSession(), jc, "LBACSYS.LBAC$AFTER_CREATE", true)).execute("ALTER_TRIGGER_LBAC$AFTER_CREATE", false);
      (new AlterTriggerTask(getSession(), jc, "LBACSYS.LBAC$BEFORE_ALTER", true)).execute("ALTER_TRIGGER_LBAC$BEFORE_ALTER", false);
      (new AlterTriggerTask(getSession(), jc, "LBACSYS.LBAC$LOGON", true)).execute("ALTER_TRIGGER_LBAC$LOGON", false);
    }
    catch (Exception e)
    {
      // If any step throws, every later step is skipped, including re-enabling triggers that were
      // disabled earlier. The error is logged under the localized label and rethrown to the
      // caller.
      getSession().err(StringUtil.getLabel("ERROR_UNHARDEN_PRIVILEGES"), e);
      throw e;
    }
    finally
    {
      // Every task in this action shares this single connection, and it is closed once here
      // whether the action succeeds or fails.
      if (null != jc)
      {
        jc.close();
      }
    }
  }
}
