/*
 * Runs the Database Vault post-install sequence as a fixed series of task objects, each started
 * with a message key. It moves between SYS, DVSYS, account-manager and owner connections, closing
 * each one before opening the next, so only the last open connection is left for the finally
 * block. m_fromOptionInstall must be set before execute(); when set, execute() skips clearing
 * errors, the lockout steps, and the early DVSYS password and trigger steps. ruleSync and
 * enableCommandRules each run one statement on the connection passed in, print a keyed result, and
 * commit; on failure they print the exception text and roll back instead of throwing. execute()
 * records any failure under getGeneralExceptionKey() and rethrows it.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.jdbc.JdbcStatement;

public class PostInstallAction extends BaseAction
{
   // -------- Members
   
   private boolean m_fromOptionInstall = false;
   

   // ----------------------------------------------------
   // -------- Constructors

   public PostInstallAction()
   {
   }

   public PostInstallAction(DvcaSession session)
   {
      super(session);
   }
   

   // when set, the lockout handling and the initial DVSYS steps are skipped
   public void setFromOptionInstall(boolean fromOptionInstall)
   {
      m_fromOptionInstall = fromOptionInstall;
   }

   // -------- Implementation
   
   public void ruleSync(JdbcConnection dvsConnection)
   {
      // Starts as null so the finally block closes the statement only if it was actually created.
      JdbcStatement statement = null;
      
      try
      {
         boolean success;
         
         statement = new JdbcStatement(dvsConnection);
         
         statement.prepareCall("{ call DVSYS.DBMS_MACADM.SYNC_RULES }");
         
         // The printed flag is whatever JdbcStatement.execute() returns, so a false return prints
         // RULE_SYNC:FALSE.
         success = statement.execute();
         
         getSession().out("RULE_SYNC:" + (success ? "TRUE" : "FALSE"));
         
         // Commit comes after the output. Any exception above skips it and instead prints, for
         // example, "RULE_SYNC:java.sql.SQLException: ..." and rolls back.
         dvsConnection.commit();
      }
      catch(Exception e)
      {
         getSession().out("RULE_SYNC:" + e.toString());
         dvsConnection.rollback();
      }
      finally
      {
         if (statement != null)
            statement.close();
      }
   }
   
   public void enableCommandRules(JdbcConnection dvsConnection)
   {
      JdbcStatement statement = null;
      
      try
      {
         int count;
         
         statement = new JdbcStatement(dvsConnection);
         
         // There is no WHERE clause, so every row of command_rule$ is set to enabled. The printed
         // count is the number of rows updated.
         statement.prepareStatement("update dvsys.command_rule$ set enabled = 'Y'");
         
         count = statement.executeUpdate();
         
         getSession().out("COMMAND_RULES:" + count);
         
         dvsConnection.commit();
      }
      catch(Exception e)
      {
         getSession().out("COMMAND_RULES:" + e.toString());
         dvsConnection.rollback();
      }
      finally
      {
         if (statement != null)
            statement.close();
      }
   }
   
   public void resetSeedAudit(JdbcConnection dvsConnection)
   {
      JdbcStatement statement = null;
      
      try
      {
         int count;
         
         statement = new JdbcStatement(dvsConnection);
         
         // Deletes every row of SYS.AUD$ and prints the row count as RESET:n, then commits or
         // rolls back in the same way as the other two statements.
         statement.prepareStatement("DELETE SYS.AUD$");
         
         count = statement.executeUpdate();
         
         getSession().out("RESET:" + count);
         
         dvsConnection.commit();
      }
      catch(Exception e)
      {
         getSession().out("RESET:" + e.toString());
         dvsConnection.rollback();
      }
      finally
      {
         if (statement != null)
            statement.close();
      }
   }

   public void execute() throws Exception
   {
      JdbcConnection connection = null;

      try
      {
         String password;

         if (!m_fromOptionInstall)
         {
            // Errors are cleared only on a standalone run. Under PostOptionAction the caller has
            // already cleared them.
            getSession().getArgs().clearErrors();
   
            if (getSession().getArgs().getUseSysDBALock())
               new SysdbaLockoutTask(getSession(), false).execute("LOCKOUT_OFF", true); 
         }
         
         connection = getSession().getSysConnection();
         
         // DVSYS is unlocked over the SYS connection before any getDVSysConnection call below.
         new LockAccountTask(getSession(), connection, "DVSYS", true).execute("UNLOCK_DVSYS", true);
            
         // Both paths pass the owner password to LoadNLSTask. The standalone path reads it again
         // after the DVSYS password change.
         password = getSession().getArgs().getOwnerPass();
         
         if (!m_fromOptionInstall)
         {
            new ChangePasswordTask(getSession(), connection, "DVSYS", getSession().getArgs().getOwnerPass()).execute("PASSWORD_CHANGE_DVSYS", true); 
         
            password = getSession().getArgs().getOwnerPass();
      
            // The SYS connection is closed before the variable is reassigned; otherwise it would
            // never be closed.
            connection.close();
         
            connection = getSession().getDVSysConnection();
            
            // The flag false on these two DDL triggers is the reverse of the true used after the
            // command rules are enabled.
            new AlterTriggerTask(getSession(), connection, "DVSYS.DV_BEFORE_DDL_TRG", false).execute("ALTER_TRIGGER_BEFORE_DDL", true);
            new AlterTriggerTask(getSession(), connection, "DVSYS.DV_AFTER_DDL_TRG", false).execute("ALTER_TRIGGER_AFTER_DDL", true);
            
            connection.close();
            
            // Reopens SYS, because the account creation and grants below run over a SYS connection
            // in both paths.
            connection = getSession().getSysConnection();
         }
      
         new LoadNLSTask(getSession(), password).execute("LOAD_NLS_FILES", true);
         
         // Creates the owner account and grants it CONNECT plus the two trigger system privileges.
         new CreateAccountTask(getSession(), connection, getSession().getArgs().getOwner(), getSession().getArgs().getOwnerPass()).execute("ACCOUNT_CREATE_OWNER", true);
         
         new GrantRoleTask(getSession(), connection, getSession().getArgs().getOwner(), "CONNECT", false).execute("GRANT_CONNECT_OWNER", true);
         
         new GrantSystemPrivilegeTask(getSession(), connection, getSession().getArgs().getOwner(), "ADMINISTER DATABASE TRIGGER", false).execute("GRANT_ADMIN_DB_TRIG", true);
         new GrantSystemPrivilegeTask(getSession(), connection, getSession().getArgs().getOwner(), "ALTER ANY TRIGGER", false).execute("GRANT_ALTER_ANY_TRIG", true);
         
         // A separate account-manager account is created only when the owner and the account
         // manager are different accounts.
         if (!getSession().getArgs().isSameAccount())
         {
            new CreateAccountTask(getSession(), connection, getSession().getArgs().getAcctMgr(), getSession().getArgs().getAcctMgrPass()).execute("ACCOUNT_CREATE_MANAGER", true);
            new GrantRoleTask(getSession(), connection, getSession().getArgs().getAcctMgr(), "CONNECT", false).execute("GRANT_CONNECT_MANAGER", true);
         }
         
         // DVSYS and DVF both get the owner password. In a standalone run this sets the DVSYS
         // password a second time.
         new ChangePasswordTask(getSession(), connection, "DVSYS", getSession().getArgs().getOwnerPass()).execute("PASSWORD_CHANGE_DVSYS", true); 
         new ChangePasswordTask(getSession(), connection, "DVF", getSession().getArgs().getOwnerPass()).execute("PASSWORD_CHANGE_DVF", true); 
   
         connection.close();
         
         // The DVSYS connection is used for rule sync, the DV role and object grants, command
         // rules and re-enabling the triggers.
         connection = getSession().getDVSysConnection();
         
         // rules are synchronized before the DDL triggers are re-enabled
         
         ruleSync(connection);
         
         new GrantRoleTask(getSession(), connection, getSession().getArgs().getOwner(), "DV_OWNER", true).execute("GRANT_DV_OWNER_OWNER", true);
      
         new GrantObjectPrivilegeTask(getSession(), connection, getSession().getArgs().getOwner(), "EXECUTE", "SYS.DBMS_RLS", true).execute("GRANT_DBMS_RLS_OWNER", true);
         
         new GrantObjectPrivilegeTask(getSession(), connection, "DV_SECANALYST", "SELECT", "DVSYS.AUDIT_TRAIL$",false).execute("GRANT_AUDIT_TRAIL", true);
         
         // DV_ACCTMGR goes to the owner when it is the same account, otherwise to the account
         // manager, under a different message key.
         if (getSession().getArgs().isSameAccount())
            new GrantRoleTask(getSession(), connection, getSession().getArgs().getOwner(), "DV_ACCTMGR", true).execute("GRANT_DV_ACCTMGR_OWNER", true);
         else
            new GrantRoleTask(getSession(), connection, getSession().getArgs().getAcctMgr(), "DV_ACCTMGR", true).execute("GRANT_DV_ACCTMGR_MANAGER", true); 
         
         // Command rules are enabled before the two DDL triggers are turned back on.
         enableCommandRules(connection);
         
         new AlterTriggerTask(getSession(), connection, "DVSYS.DV_BEFORE_DDL_TRG", true).execute("ALTER_TRIGGER_BEFORE_DDL", true);
         new AlterTriggerTask(getSession(), connection, "DVSYS.DV_AFTER_DDL_TRG", true).execute("ALTER_TRIGGER_AFTER_DDL", true);
      
         connection.close();
   
         // Over the account-manager connection, CONNECT is revoked from DVSYS and DVF and both are
         // locked, reversing the unlock done earlier.
         connection = getSession().getAcctManagerConnection();
         
         new RevokePrivilegeTask(getSession(), connection, "DVSYS", "CONNECT").execute("REVOKE_CONNECT_DVSYS", true);
         new RevokePrivilegeTask(getSession(), connection, "DVF", "CONNECT").execute("REVOKE_CONNECT_DVF", true);
         
         new LockAccountTask(getSession(), connection, "DVSYS").execute("LOCK_DVSYS", true);
         new LockAccountTask(getSession(), connection, "DVF").execute("LOCK_DVF", true);
         
         connection.close();
         
         // The three LBACSYS triggers are enabled over the owner connection.
         connection = getSession().getOwnerConnection();
         
         new AlterTriggerTask(getSession(), connection, "LBACSYS.lbac$after_drop", true).execute("ALTER_TRIGGER_LBACSYS1", true);
         new AlterTriggerTask(getSession(), connection, "LBACSYS.lbac$after_create", true).execute("ALTER_TRIGGER_LBACSYS2", true);
         new AlterTriggerTask(getSession(), connection, "LBACSYS.lbac$before_alter", true).execute("ALTER_TRIGGER_LBACSYS3", true);
         
         connection.close();
         
         // SYS is opened again; the finally block closes it after the deploy and lockout steps.
         connection = getSession().getSysConnection();
   
         if (getExecuteNetworkProtections())
            new DeployDVATask(getSession()).execute("DEPLOY_DVA", true);
         
         
         if (!m_fromOptionInstall)
         {
            // the lockout is turned back on as the last step
            
            if (getSession().getArgs().getUseSysDBALock())
            {
               // The lockout is switched on with false as the second argument, whereas it was
               // switched off with true.
               new SysdbaLockoutTask(getSession(), true).execute("LOCKOUT_ON", false);
            }
         }
      }
      catch(Exception e)
      {
         // The error is recorded under the subclass-overridable key, then rethrown; finally still
         // closes the current connection.
         getSession().getArgs().addError(getGeneralExceptionKey(), e);
         throw e;
      }
      finally
      {
         if (connection != null)
            connection.close();
      }
   }

   public boolean getExecuteNetworkProtections()
   {
      // may be overridden by subclasses
      return true;
   }


   public String getGeneralExceptionKey()
   {
      // The catch in execute() records errors under this key; PostOptionAction returns the same
      // string.
      return "ERROR_INSTALL_GENERAL";
   }
}
