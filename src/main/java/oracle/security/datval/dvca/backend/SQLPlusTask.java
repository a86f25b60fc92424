/*
 * Runs SQL*Plus by writing a one-line shell or batch script, catmac plus the DV script extension
 * under <home>/bin, that starts sqlplus -L with the credentials, "as sysdba" for SYS, and each
 * argument word passed through scriptArg. The script also gets addScriptEnvironment's lines.
 * Outside Windows, output goes to <script>.log, the script ends with exit, and it is made
 * executable with chmod 750 before it runs. The script and log are deleted afterwards.
 */
package oracle.security.datval.dvca.backend;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import oracle.security.datval.dvca.DvcaSession;

public class SQLPlusTask extends BaseTask
{
   // -------- Members

   private String m_user;
   private String m_password;
   private String m_args;


   // ----------------------------------------------------
   // -------- Constructors

   public SQLPlusTask(DvcaSession session, String user, String password, String args)
   {
      super(session);

      // The user is upper-cased so that "sys" also matches the SYS check. A null user throws
      // NullPointerException.
      m_user = user.toUpperCase();
      m_password = password;
      m_args = args;
   }


   // ----------------------------------------------------
   // -------- Implementation

   protected void executeTask() throws Exception
   {
      PrintWriter pw = null;
      String deleteCmd;

      deleteCmd = getDeleteCommand();

      try
      {
         StringBuffer sb;
         String tempFile;

         sb = new StringBuffer(getSession().getArgs().getOracleHome());
         sb.append(File.separator);
         sb.append("bin");
         sb.append(File.separator);
         sb.append("sqlplus");
         sb.append(getExeExtension());
         sb.append(" -L ");
         sb.append(scriptArg(m_user + "/" + m_password));

         if (m_user.equals("SYS"))
            sb.append(" as sysdba ");

         // each word of the arguments stays one word, and the shell interprets none of it
         for (String arg : m_args.trim().split("\\s+"))
            sb.append(" ").append(scriptArg(arg));

         tempFile = getSession().getArgs().getOracleHome() + File.separator + "bin" + File.separator + "catmac" + getDVScriptExtension();

         // The log redirect is added only outside Windows, although deleting the .log is attempted
         // on every platform.
         if (!getSession().getArgs().isWindows())
         {
            sb.append(" > ");
            sb.append(tempFile);
            sb.append(".log");
         }

         pw = new PrintWriter(new FileWriter(tempFile));

         addScriptEnvironment(pw);

         pw.println(sb.toString());

         if (!getSession().getArgs().isWindows())
            pw.println("exit");

         // The script must be closed before it is run. pw is then set to null so finally skips it.
         pw.close();

         pw = null;

         if (getSession().getArgs().isWindows())
            runCommand(tempFile);
         else
         {
            runCommand("chmod 750 " + tempFile);

            runCommand(tempFile);
         }

         // Pauses 3 milliseconds.
         Thread.sleep(3);

         // Both deletes are reached only if running the script did not throw.
         runCommand(deleteCmd + tempFile);
         runCommand(deleteCmd + tempFile + ".log");
      }
      catch(Exception e)
      {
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
}
