/*
 * Rewrites the database password file so that SYSDBA access is locked or unlocked. It generates a
 * small script in ORACLE_HOME/bin that runs orapwd with nosysdba set from m_lock, then runs that
 * script and deletes it. An existing password file is first copied aside under a name with a
 * millisecond timestamp suffix. executeTask wraps runOraPwd: it logs a failure, records it in the
 * session arguments and rethrows it.
 */
package oracle.security.datval.dvca.backend;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import oracle.security.datval.dvca.CommandArguments;
import oracle.security.datval.dvca.DvcaSession;

public class SysdbaLockoutTask extends BaseTask
{
  public SysdbaLockoutTask()
  {
  }

  public SysdbaLockoutTask(DvcaSession session, boolean lock)
  {
    super(session);
    m_lock = lock;
  }

  protected void runOraPwd() throws Exception
  {
    PrintWriter pw = null;
    try
    {
      // The platform-specific delete command is fetched first, so the script and its log can be
      // removed at the end.
      String delCmd = getDeleteCommand();

      String oracleHome = getSession().getArgs().getOracleHome();

      //
      // back up the existing password file
      //

      String passwordFileName = oracleHome + File.separator + "dbs" +
          File.separator + "orapw" +
          getSession().getArgs().getResolvedService();

      // The backup runs only when the file already exists; a first-time create has nothing to
      // copy.
      if (new File(passwordFileName).exists())
      {
        runCommand(getCopyCommand() + passwordFileName + " " +
                   passwordFileName + "." + System.currentTimeMillis());
      }
      //
      // run orapwd utility
      //

      StringBuffer sb = new StringBuffer(scriptArg(
          getSession().getArgs().getOracleHome() + File.separator + "bin" +
          File.separator + "orapwd" + getExeExtension()));
      sb.append(" file=");
      sb.append(scriptArg(passwordFileName));
      sb.append(" password=");
      sb.append(scriptArg(getSession().getArgs().getSysPass()));
      sb.append(" nosysdba=");
      // m_lock true writes nosysdba=y and false writes nosysdba=n.
      if (m_lock) {
        sb.append("y");
      }
      else {
        sb.append("n");
      }
      // With force=y, orapwd replaces the existing file that was just backed up.
      sb.append(" force=y");

      String scriptFileName = oracleHome + File.separator + "bin" +
          File.separator + "dvca_lock" + getDVScriptExtension();

      // Only non-Windows scripts redirect orapwd output to a .log file next to the script; that
      // log is deleted at the end.
      if (!getSession().getArgs().isWindows()) {
        sb.append(" > ");
        sb.append(scriptArg(scriptFileName + ".log"));
      }

      // The script is written with the environment setup first, then the orapwd line, then exit,
      // so the shell ends after the single command.
      pw = new PrintWriter(new FileWriter(scriptFileName));

      addScriptEnvironment(pw);

      pw.println(sb.toString());
      pw.println("");

      // exit shell
      pw.println("exit");

      pw.close();
      // Clearing pw stops the finally block from closing the writer a second time.
      pw = null;

      if (! getSession().getArgs().isWindows()) {
        // Mode 750 makes the script executable before it is launched directly.
        runCommand("chmod 750 " + scriptFileName);
      }
      // A nonzero exit code does not throw; the captured output is only reported through the
      // session.
      int rc = runCommand(scriptFileName, getDefaultEnvironment());
      if (0 != rc)
      {
        getSession().out("ORAPWD,result=" + getCommandOutput());
      }

      runCommand(delCmd + scriptFileName);
      runCommand(delCmd + scriptFileName + ".log");
    }
    catch (Exception e)
    {
      // Errors are logged here and rethrown, so executeTask's catch records them.
      getSession().err("ORAPWD error", e);
      throw e;
    }
    finally
    {
      // final cleanup
      try
      {
        // pw is non-null here only if an exception occurred before the explicit close.
        if (null != pw)
        {
          pw.close();
        }
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * executeTask
   *
   * @throws Exception
   */
  protected void executeTask() throws Exception
  {
    try
    {
      runOraPwd();
    }
    catch (Exception e)
    {
      // Both the session log and the argument error list receive the failure before it propagates.
      getSession().err("DVCA_ERROR", e);
      getSession().getArgs().addError("DVCA_ERROR", e);
      throw e;
    }
  }

  /**
   * Builds a session from the command-line arguments and runs the task twice in sequence, first
   * with lock false and then with lock true.
   */
  public static void main(String[] args) throws Exception
  {
    CommandArguments ca = new CommandArguments();
    DvcaSession s = new DvcaSession();
    s.setArgs(ca);
    ca.processArguments(args);

    (new SysdbaLockoutTask(s, false)).execute("LOCKSYSDBA ON", true);
    (new SysdbaLockoutTask(s, true)).execute("LOCKSYSDBA OFF", true);
  }

  /**
   * Set only by the two-argument constructor; the no-argument constructor leaves it false, which
   * means nosysdba=n.
   */
  private boolean m_lock;
}
