/*
 * Base of one setup step run against an Oracle home and database: a subclass supplies executeTask,
 * and execute wraps it. execute prints a start label through the session, and on failure it
 * reports the error and records it in the session's arguments, rethrowing only when asked. Helpers
 * run one SQL statement, run an external command while capturing both of its output streams, and
 * build platform-dependent commands and script lines from the arguments' isWindows flag, Oracle
 * home and resolved service. Most helpers read the session, which only the one-argument
 * constructor sets.
 */
package oracle.security.datval.dvca.backend;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.jdbc.JdbcStatement;
import oracle.security.datval.dvca.util.StringUtil;

public abstract class BaseTask
{
   // -------- Members

   private DvcaSession m_session;
   /**
    * Output of the latest runCommand; it is null until a command has run, and each call replaces
    * it.
    */
   private String m_commandOutput;


   // ----------------------------------------------------
   // -------- Constructors

   public BaseTask()
   {
   }

   public BaseTask(DvcaSession session)
   {
      m_session = session;
   }


   // ----------------------------------------------------
   // -------- Implementation

   protected abstract void executeTask() throws Exception;

   // a failure is reported under the task's name; it stops the caller only when throwError is set
   public void execute(String name, boolean throwError) throws Exception
   {
      getSession().out(StringUtil.getLabel("TASK_START") + " " + name);

      try
      {
         executeTask();
      }
      catch(Exception e)
      {
         getSession().err(name, e);
         // Recording the error in the arguments keeps the failure known after the caller carries
         // on when throwError is false.
         getSession().getArgs().addError(name, e);

         if (throwError)
            throw e;
      }
   }

   public DvcaSession getSession()
   {
      return m_session;
   }

   // runs one statement on the connection
   protected void executeStatement(JdbcConnection connection, String sql) throws Exception
   {
      JdbcStatement statement = new JdbcStatement(connection);

      try
      {
         statement.prepareStatement(sql);
         statement.execute();
      }
      finally
      {
         // The statement is closed even when prepareStatement or execute throws.
         statement.close();
      }
   }


   // ----------------------------------------------------
   // -------- Commands

   public int runCommand(String command) throws Exception
   {
      return runCommand(command, null);
   }

   // runs the command, keeps what it printed and returns its exit code
   public int runCommand(String command, String[] environment) throws Exception
   {
      StringBuffer out = new StringBuffer();
      StringBuffer err = new StringBuffer();
      // Runtime.exec splits the command string on whitespace, so a path containing spaces becomes
      // several arguments; a null environment makes the child inherit this process's environment.
      Process process = Runtime.getRuntime().exec(command, environment);
      StreamCaptureThread outThread = new StreamCaptureThread(process.getInputStream(), out);
      StreamCaptureThread errThread = new StreamCaptureThread(process.getErrorStream(), err);

      // Both streams are read on their own threads while waitFor blocks, because a child can stall
      // once an unread pipe buffer fills.
      outThread.start();
      errThread.start();

      int rc = process.waitFor();

      // The joins wait until both capture threads end, so the buffers hold what the child wrote
      // before they are read.
      outThread.join();
      errThread.join();

      // For example, out "ok" with empty err gives "ok", and err "warn" gives "ok", a line
      // separator, then "warn".
      m_commandOutput = err.length() == 0 ? out.toString() : out + System.lineSeparator() + err;

      return rc;
   }

   public String getCommandOutput()
   {
      return m_commandOutput;
   }

   protected String getDeleteCommand()
   {
      return getSession().getArgs().isWindows() ? "del " : "rm ";
   }

   protected String getCopyCommand()
   {
      return getSession().getArgs().isWindows() ? "copy " : "cp ";
   }

   protected String getExeExtension()
   {
      return getSession().getArgs().isWindows() ? ".exe" : "";
   }

   protected String getDVScriptExtension()
   {
      return getSession().getArgs().isWindows() ? ".bat" : ".sh";
   }

   // quote a value as a single word for the generated unix shell script
   protected String scriptArg(String value)
   {
      if (null == value || getSession().getArgs().isWindows())
      {
         return value;
      }
      // Each embedded quote closes the quoted word, adds an escaped quote and reopens it, so it's
      // becomes 'it'\''s'.
      return "'" + value.replace("'", "'\\''") + "'";
   }

   // the first lines of a generated script: its interpreter, ORACLE_HOME and ORACLE_SID
   protected void addScriptEnvironment(PrintWriter pw)
   {
      String home = getSession().getArgs().getOracleHome();
      String sid = getSession().getArgs().getResolvedService();

      if (getSession().getArgs().isWindows())
      {
         pw.println("@echo off");
         // On Windows the set lines take the values as they are, without quotes.
         pw.println("set ORACLE_HOME=" + home);
         pw.println("set ORACLE_SID=" + sid);
      }
      else
      {
         pw.println("#!/bin/sh");
         pw.println("ORACLE_HOME='" + home + "'; export ORACLE_HOME");
         pw.println("ORACLE_SID='" + sid + "'; export ORACLE_SID");
      }
   }

   // this program's environment with ORACLE_HOME and ORACLE_SID of the arguments
   protected String[] getDefaultEnvironment()
   {
      Map<String, String> env = new HashMap<String, String>(System.getenv());

      env.put("ORACLE_HOME", getSession().getArgs().getOracleHome());
      // A null service becomes the text null here.
      env.put("ORACLE_SID", String.valueOf(getSession().getArgs().getResolvedService()));

      // The entries become NAME=value strings, the form that exec takes for an environment.
      return env.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).toArray(String[]::new);
   }
}
