/*
 * Holds the parsed arguments shared by every action and task, writes progress to standard output
 * and failures to standard error, and turns the nullable connections of CommandArguments into ones
 * that throw. Each getter asks CommandArguments to record its own failure, then loggedIn throws a
 * labelled exception. A failed login is therefore both listed in the error report and stops the
 * caller. setArgs must be called before any getter.
 */
package oracle.security.datval.dvca;

import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.util.StringUtil;

public class DvcaSession
{
   // -------- Members

   private CommandArguments m_args;


   // ----------------------------------------------------
   // -------- Implementation

   public CommandArguments getArgs()
   {
      return m_args;
   }

   public void setArgs(CommandArguments args)
   {
      m_args = args;
   }

   public void out(String message)
   {
      System.out.println(message);
   }

   public void err(String message)
   {
      System.err.println(message);
   }

   public void err(String message, Exception e)
   {
      // Prints the message, a colon and the exception text on one line.
      System.err.println(message + ": " + e.getMessage());
   }


   // ----------------------------------------------------
   // -------- Connections

   public JdbcConnection getSysConnection() throws Exception
   {
      return loggedIn(m_args.getSysConnection(true), "ERROR_SYS_CONN");
   }

   public JdbcConnection getDVSysConnection() throws Exception
   {
      return loggedIn(m_args.getDVSysConnection(true), "ERROR_DVSYS_CONN");
   }

   public JdbcConnection getOwnerConnection() throws Exception
   {
      return loggedIn(m_args.getOwnerConnection(true), "ERROR_OWNER_CONN");
   }

   public JdbcConnection getAcctManagerConnection() throws Exception
   {
      return loggedIn(m_args.getAcctManagerConnection(true), "ERROR_ACCTMGR_CONN");
   }

   private JdbcConnection loggedIn(JdbcConnection connection, String errorKey) throws Exception
   {
      // A null connection means connect has already recorded the cause under the same key.
      if (connection == null)
         throw new Exception(StringUtil.getLabel(errorKey));

      return connection;
   }
}
