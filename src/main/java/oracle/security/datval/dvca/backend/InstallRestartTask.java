/*
 * Restarts the database by writing a three-line SQL script into the home's bin directory, running
 * it through SQL*Plus as SYS via the parent class, and deleting it. After that it can restart the
 * listener with lsnrctl and the console with emctl. The script must be on disk before
 * super.executeTask runs, because the parent was built with @ plus this path.
 */
package oracle.security.datval.dvca.backend;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import oracle.security.datval.dvca.DvcaSession;

// restarts the database through SQL*Plus, then the listener and the console when asked
public class InstallRestartTask extends SQLPlusTask
{
   // -------- Members

   private String m_script;
   private boolean m_listener;
   private boolean m_console;


   // ----------------------------------------------------
   // -------- Constructors

   public InstallRestartTask(DvcaSession session, boolean listener, boolean console)
   {
      // The path is fixed at construction, so one path is written, run and deleted.
      this(session, session.getArgs().getOracleHome() + File.separator + "bin" + File.separator + "dvca_restart.sql",
           listener, console);
   }

   private InstallRestartTask(DvcaSession session, String script, boolean listener, boolean console)
   {
      super(session, "SYS", session.getArgs().getSysPass(), "@" + script);

      m_script = script;
      m_listener = listener;
      m_console = console;
   }


   // ----------------------------------------------------
   // -------- Implementation

   protected void executeTask() throws Exception
   {
      // FileWriter overwrites any earlier script left at that path.
      PrintWriter pw = new PrintWriter(new FileWriter(m_script));

      pw.println("SHUTDOWN IMMEDIATE");
      pw.println("STARTUP");
      pw.println("EXIT");
      pw.close();

      try
      {
         super.executeTask();
      }
      finally
      {
         // Deleted even when SQL*Plus fails; that failure then propagates and skips the listener
         // and console steps.
         new File(m_script).delete();
      }

      String bin = getSession().getArgs().getOracleHome() + File.separator + "bin" + File.separator;

      if (m_listener)
      {
         // Each command runs with this program's environment, with ORACLE_HOME and ORACLE_SID
         // taken from the arguments; stop always runs before start.
         runCommand(bin + "lsnrctl" + getExeExtension() + " stop", getDefaultEnvironment());
         runCommand(bin + "lsnrctl" + getExeExtension() + " start", getDefaultEnvironment());
      }

      if (m_console)
      {
         runCommand(bin + "emctl" + getExeExtension() + " stop dbconsole", getDefaultEnvironment());
         runCommand(bin + "emctl" + getExeExtension() + " start dbconsole", getDefaultEnvironment());
      }
   }
}
