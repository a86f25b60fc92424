/*
 * Drives the option install from start to end. It turns the SYSDBA lockout off, starts the Windows
 * service and waits, and restarts services. For the "option" action it then runs the OLS scripts,
 * restarts again, runs catmac, runs a PostInstallAction flagged as an option install, and
 * recompiles. After that it sets eight initialization parameters over a SYS connection, restarts
 * with both flags true, and turns the lockout back on. runRecomp and runCatOls write a temporary
 * SQL script under <home>/bin, run it through SQLPlusTask as SYS, then delete it with rm or del.
 * runCatMac passes catmac.sql and its arguments straight to SQLPlusTask.
 */
package oracle.security.datval.dvca.backend;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

public class PostOptionAction extends BaseAction 
{
   public PostOptionAction()
   {
   }

   public PostOptionAction(DvcaSession session)
   {
      super(session);
   }

   public void runRecomp() throws Exception
   {
      String deleteCmd;

      // The trailing space lets the file path be appended directly.
      deleteCmd = "rm ";

      if (getSession().getArgs().isWindows())
         deleteCmd = "del ";

      PrintWriter pw = null;

      try
      {
         SQLPlusTask sqlPlusTask;
         // With home /u01/app/oracle this gives /u01/app/oracle/bin/catmacutlrp.sql.
         String tempFile = getSession().getArgs().getOracleHome() + File.separator + "bin" + File.separator + "catmacutlrp.sql";

         pw = new PrintWriter(new FileWriter(tempFile));
         // Writes "@<home>/rdbms/admin/utlrp.sql 1", followed by exit so SQL*Plus ends when the
         // script finishes.
         pw.println(getRdbmsAdminScript("utlrp.sql 1"));
         pw.println("exit");
         // The file must be closed before SQL*Plus reads it. pw is then set to null so the finally
         // block does not close it again.
         pw.close();

         pw = null;

         sqlPlusTask = new SQLPlusTask(getSession(), "SYS", getSession().getArgs().getSysPass(), "@" + tempFile);

         sqlPlusTask.execute("SQLPLUS_UTLRP", false);

         // Deletion is reached only if execute() did not throw, so the script is left on disk
         // after a failure.
         sqlPlusTask.runCommand(deleteCmd + tempFile);
      }
      catch(Exception e)
      {
         // Reports the failure under the step key before rethrowing to execute().
         getSession().err("SQLPLUS_UTLRP", e);
         throw e;
      }
      finally
      {
         try
         {
            if (pw != null)
               pw.close();
         }
         catch(Exception e)
         {
         }
      }
   }
   
   public void runCatMac() throws Exception
   {
      try
      {
         StringBuffer sb;
         SQLPlusTask sqlPlusTask;

         // Builds "@<home>/rdbms/admin/catmac.sql SYSTEM TEMP <sys password> <owner password>".
         // The four words after the script name are its positional arguments.
         sb = new StringBuffer("@");
         sb.append(getSession().getArgs().getOracleHome());
         sb.append(File.separator);
         sb.append("rdbms");
         sb.append(File.separator);
         sb.append("admin");
         sb.append(File.separator);
         sb.append("catmac.sql SYSTEM TEMP ");
         sb.append(getSession().getArgs().getSysPass());
         sb.append(" ");
         sb.append(getSession().getArgs().getOwnerPass());

         sqlPlusTask = new SQLPlusTask(getSession(), "SYS", getSession().getArgs().getSysPass(), sb.toString());

         sqlPlusTask.execute("SQLPLUS_CATMAC", false);
      }
      catch(Exception e)
      {
         getSession().err("SQLPLUS_CATMAC", e);
         
         throw e;
      }
   }
   
   /**
    * Prefixes a script name with "@<home>/rdbms/admin/". For example, "catols.sql " becomes
    * "@/u01/app/oracle/rdbms/admin/catols.sql ".
    */
   private String getRdbmsAdminScript(String script)
   {
      StringBuffer sb;

      sb = new StringBuffer("@");
      sb.append(getSession().getArgs().getOracleHome());
      sb.append(File.separator);
      sb.append("rdbms");
      sb.append(File.separator);
      sb.append("admin");
      sb.append(File.separator);
      sb.append(script);

      return sb.toString();
   }

   public void runCatOls() throws Exception
   {
      String deleteCmd;

      deleteCmd = "rm ";

      if (getSession().getArgs().isWindows())
         deleteCmd = "del ";

      PrintWriter pw = null;

      try
      {
         SQLPlusTask sqlPlusTask;
         String tempFile = getSession().getArgs().getOracleHome() + File.separator + "bin" + File.separator + "catolsdv.sql";

         pw = new PrintWriter(new FileWriter(tempFile));
         // The three scripts run in this order inside one SQL*Plus session, which ends at the
         // final exit.
         pw.println(getRdbmsAdminScript("dbmsrlsa.sql "));
         pw.println(getRdbmsAdminScript("prvtrlsa.plb "));
         pw.println(getRdbmsAdminScript("catols.sql "));
         pw.println("");
         pw.println("exit");
         pw.close();

         pw = null;

         sqlPlusTask = new SQLPlusTask(getSession(), "SYS", getSession().getArgs().getSysPass(), "@" + tempFile);

         sqlPlusTask.execute("SQLPLUS_CATOLS", false);

         sqlPlusTask.runCommand(deleteCmd + tempFile);
      }
      catch(Exception e)
      {
         getSession().err("SQLPLUS_CATOLS", e);

         throw e;
      }
      finally
      {
         try
         {
            if (pw != null)
               pw.close();
         }
         catch(Exception e)
         {
         }
      }
   }

   public void execute() throws Exception
   {
      JdbcConnection connection = null;
      InstallRestartTask restartTask;

      try
      {
         AlterSystemTask alterSystem;

         getSession().getArgs().clearErrors();

         // Turns the lockout off here; the PostInstallAction run below skips its own lockout steps
         // because of setFromOptionInstall(true).
         if (getSession().getArgs().getUseSysDBALock())
            new SysdbaLockoutTask(getSession(), false).execute("LOCKOUT_OFF", false);

         if (getSession().getArgs().isWindows())
         {
            String command;
            
            // With a resolved service of ORCL, this is "net start OracleServiceORCL".
            command = "net start OracleService" + getSession().getArgs().getResolvedService();
            
            Runtime runtime;
            Process process;
            
            runtime = Runtime.getRuntime();
            
            process = runtime.exec(command);
            
            // Waits for net start to exit, then pauses 60000 ms (60 seconds) before the restart.
            process.waitFor();
            
            Thread.sleep(60000);
         }
         
         restartTask = new InstallRestartTask(getSession(), false, false);

         restartTask.execute("RESTART_SERVICES_PATCH", true);
         
         // Only the action "option" takes this branch. A null action throws NullPointerException
         // here.
         if (getSession().getArgs().getAction().equals("option"))
         {
            runCatOls();
            
            new InstallRestartTask(getSession(), false, false).execute("RESTART_SERVICES_OLS", true);
            
            runCatMac();
            
            PostInstallAction postInstallAction;
            
            postInstallAction = new PostInstallAction(getSession());
            
            // This makes PostInstallAction skip error clearing and both lockout steps, because
            // this method does them itself.
            postInstallAction.setFromOptionInstall(true);
            
            postInstallAction.execute();
            
            runRecomp();
         }
         
         // The SYS connection is shared by all eight AlterSystemTask calls and closed in finally.
         connection = getSession().getSysConnection();

         alterSystem = new AlterSystemTask(getSession(), connection, "AUDIT_SYS_OPERATIONS", "TRUE"); 
         alterSystem.execute("INIT_AUDIT_SYS_OPERATIONS", true);

         alterSystem = new AlterSystemTask(getSession(), connection, "REMOTE_OS_AUTHENT", "FALSE");
         alterSystem.execute("INIT_REMOTE_OS_AUTHENT", true);
         
         alterSystem = new AlterSystemTask(getSession(), connection, "REMOTE_OS_ROLES", "FALSE");
         alterSystem.execute("INIT_REMOTE_OS_ROLES", true);

         alterSystem = new AlterSystemTask(getSession(), connection, "OS_ROLES", "FALSE");
         alterSystem.execute("INIT_OS_ROLES", true);
         
         alterSystem = new AlterSystemTask(getSession(), connection,  "SQL92_SECURITY", "TRUE");
         alterSystem.execute("INIT_SQL92_SECURITY", true);
         
         // The value is passed as two single quotes, an empty string literal.
         alterSystem = new AlterSystemTask(getSession(), connection,  "OS_AUTHENT_PREFIX", "''");
         alterSystem.execute("INIT_OS_AUTHENT_PREFIX", true);
         
         alterSystem = new AlterSystemTask(getSession(), connection, "REMOTE_LOGIN_PASSWORDFILE", "EXCLUSIVE");
         alterSystem.execute("INIT_REMOTE_LOGIN_PASSWORDFILE", true);
         
         alterSystem = new AlterSystemTask(getSession(), connection, "RECYCLEBIN", "OFF");
         alterSystem.execute("INIT_RECYCLEBIN", true);
         
         // Unlike the earlier restarts, this one passes true for both flags.
         restartTask = new InstallRestartTask(getSession(), true, true);
         
         restartTask.execute("RESTART_SERVICES", true);

         if (getSession().getArgs().getUseSysDBALock())
         {
            new SysdbaLockoutTask(getSession(), true).execute("LOCKOUT_ON", false);
         }
      }
      catch(Exception e)
      {
         // Records the error under the general key and rethrows; finally closes the SYS connection
         // if it was opened.
         getSession().getArgs().addError(getGeneralExceptionKey(), e);
         throw e;
      }
      finally
      {
         if (connection != null)
            connection.close();
      }
   }
   
   public String getGeneralExceptionKey()
   {
      return "ERROR_INSTALL_GENERAL";
   }
}
