/*
 * Parses the command-line options into fields, checks the action and the Oracle home, turns the
 * service into a JDBC URL and settles which account manages the accounts. It then serves as the
 * shared state that later steps read. processArguments must run first: it fills the fields that
 * the connection helpers and getters read afterwards. Each failure is recorded as a label key plus
 * an exception in two parallel lists, which getErrorsAsString renders one labelled line per error.
 * All four connection getters go through one helper that returns null on failure instead of
 * throwing.
 */
package oracle.security.datval.dvca;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Properties;

import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.util.StringUtil;

public class CommandArguments
{
   // -------- Static Members

   private static final List<String> OPTIONS = Arrays.asList("-action", "-oh", "-service", "-sys_passwd",
      "-owner_account", "-owner_passwd", "-acctmgr_account", "-acctmgr_passwd");

   /**
    * Values accepted after -action; a null action passes the check in processArguments, and Dvca
    * then opens the wizard.
    */
   private static final List<String> ACTIONS = Arrays.asList("create", "enable", "disable", "option", "patch");

   /**
    * Appended after the localized usage label when an option is unknown or has no value after it.
    */
   private static final String USAGE = " -action create|enable|disable|option|patch [-oh <oracle home>]"
      + " -service <SID or jdbc: URL> -sys_passwd <password> -owner_account <name> -owner_passwd <password>"
      + " [-acctmgr_account <name> -acctmgr_passwd <password>] [-lockout]";


   // -------- Members

   private String m_action;
   /**
    * Defaults to the ORACLE_HOME environment variable, so -oh only overrides it; if both are
    * absent it stays null and processArguments rejects it.
    */
   private String m_oracleHome = System.getenv("ORACLE_HOME");
   private String m_jdbcUrl;
   /**
    * The SID written into generated scripts and child environments; for a jdbc: service it comes
    * from ORACLE_SID and may be null.
    */
   private String m_resolvedService;
   private String m_sysPass;
   private String m_owner;
   private String m_ownerPass;
   private String m_acctMgr;
   private String m_acctMgrPass;
   /**
    * Set by setAccountParameters when the owner also serves as account manager.
    */
   private boolean m_sameAccount;
   /**
    * Set by the -lockout flag, which takes no value.
    */
   private boolean m_useSysDBALock;
   /**
    * Parallel to m_errors: index i of both lists describes the same failure.
    */
   private List<String> m_errorKeys = new ArrayList<String>();
   private List<Exception> m_errors = new ArrayList<Exception>();


   // ----------------------------------------------------
   // -------- Implementation

   public void processArguments(String[] args) throws Exception
   {
      // Held locally so the URL is built only after the loop, when -oh has been read whatever its
      // position among the options.
      String service = null;

      for (int i = 0; i < args.length; i++)
      {
         String option = args[i];

         // -lockout is the only option without a value, so it is handled before the pairing test.
         if (option.equals("-lockout"))
         {
            m_useSysDBALock = true;
            continue;
         }

         // A known option in last place has no value to take; for example args {"-service"} fails
         // on -service. An unknown word fails even when a value follows it.
         if (i + 1 == args.length || !OPTIONS.contains(option))
            throw error("ERROR_PARAMETER", option + System.lineSeparator() + StringUtil.getLabel("USAGE_INSTRUCTIONS") + USAGE);

         // Pre-increment consumes the value so the loop resumes at the next option; a repeated
         // option overwrites the earlier value.
         String value = args[++i];

         switch (option)
         {
            case "-action":          m_action = value; break;
            case "-oh":              m_oracleHome = value; break;
            case "-service":         service = value; break;
            case "-sys_passwd":      m_sysPass = value; break;
            case "-owner_account":   m_owner = value; break;
            case "-owner_passwd":    m_ownerPass = value; break;
            case "-acctmgr_account": m_acctMgr = value; break;
            case "-acctmgr_passwd":  m_acctMgrPass = value; break;
         }
      }

      // Checked after the loop so -action may come anywhere; the match is case-sensitive, so
      // Create is rejected.
      if (m_action != null && !ACTIONS.contains(m_action))
         throw error("ERROR_INVALID_ACTION", m_action);

      // String.valueOf puts the text null into the message when no home is known.
      if (m_oracleHome == null || !new File(m_oracleHome).isDirectory())
         throw error("ERROR_DIR_ORACLE", String.valueOf(m_oracleHome));

      // Without -service, m_jdbcUrl and m_resolvedService stay null.
      if (service != null)
         setJdbcUrlFromService(service);

      // Runs last because it copies the owner values that the loop read.
      setAccountParameters();
   }

   private Exception error(String key, String message)
   {
      // Builds the exception the caller throws and records it under the key in the same step, so
      // the handler in Dvca can print it.
      Exception e = new Exception(message);

      addError(key, e);

      return e;
   }

   // a jdbc: value is the URL itself; any other value is the SID of a database on this machine
   public void setJdbcUrlFromService(String service)
   {
      // A jdbc: value is used verbatim but names no SID, so ORACLE_SID from the environment
      // supplies one.
      if (service.startsWith("jdbc:"))
      {
         m_jdbcUrl = service;
         m_resolvedService = System.getenv("ORACLE_SID");
      }
      else
      {
         // Reads m_oracleHome, which must already hold its final value.
         m_jdbcUrl = JdbcConnection.getBequethUrl(m_oracleHome, service);
         m_resolvedService = service;
      }
   }

   // no account manager, or the owner named again, means the owner manages the accounts
   public void setAccountParameters()
   {
      // A blank name, or one equal to the owner ignoring case, counts as the same account; for
      // example owner DVOWNER with -acctmgr_account dvowner gives true.
      m_sameAccount = m_acctMgr == null || m_acctMgr.trim().length() == 0 || m_acctMgr.equalsIgnoreCase(m_owner);

      if (m_sameAccount)
      {
         // Copying the owner credentials makes getAcctManagerConnection log in as the owner.
         m_acctMgr = m_owner;
         m_acctMgrPass = m_ownerPass;
      }
   }

   public boolean isWindows()
   {
      // Any os.name starting with Windows selects the Windows commands; every other value is
      // treated as unix.
      return System.getProperty("os.name").startsWith("Windows");
   }


   // ----------------------------------------------------
   // -------- Connections

   public JdbcConnection getSysConnection(boolean addError)
   {
      // SYS is the only login made with SYSDBA.
      return connect("SYS", m_sysPass, true, "ERROR_SYS_CONN", addError);
   }

   public JdbcConnection getOwnerConnection(boolean addError)
   {
      return connect(m_owner, m_ownerPass, false, "ERROR_OWNER_CONN", addError);
   }

   // DVSYS takes the owner's password during the post-create steps
   public JdbcConnection getDVSysConnection(boolean addError)
   {
      return connect("DVSYS", m_ownerPass, false, "ERROR_DVSYS_CONN", addError);
   }

   public JdbcConnection getAcctManagerConnection(boolean addError)
   {
      return connect(m_acctMgr, m_acctMgrPass, false, "ERROR_ACCTMGR_CONN", addError);
   }

   private JdbcConnection connect(String user, String password, boolean sysdba, String errorKey, boolean addError)
   {
      try
      {
         Properties props = new Properties();

         // A null user or password becomes an empty string, because Properties rejects null
         // values.
         props.put("user", Objects.toString(user, ""));
         props.put("password", Objects.toString(password, ""));

         // internal_logon is the Oracle JDBC driver property that requests a SYSDBA session.
         if (sysdba)
            props.put("internal_logon", "sysdba");

         return new JdbcConnection(m_jdbcUrl, props);
      }
      catch(Exception e)
      {
         // With addError false the caller learns of the failure only through the null return.
         if (addError)
            addError(errorKey, e);

         return null;
      }
   }


   // ----------------------------------------------------
   // -------- Errors

   public void addError(String key, Exception e)
   {
      // Both lists grow together so getErrorsAsString can pair them by index.
      m_errorKeys.add(key);
      m_errors.add(e);
   }

   public void clearErrors()
   {
      m_errorKeys.clear();
      m_errors.clear();
   }

   public String getErrorsAsString()
   {
      StringBuffer sb = new StringBuffer();

      for (int i = 0; i < m_errors.size(); i++)
      {
         // Each line reads as the localized label for the key, a colon, then the exception
         // message.
         sb.append(StringUtil.getLabel(m_errorKeys.get(i)));
         sb.append(": ");
         sb.append(m_errors.get(i).getMessage());
         sb.append(System.lineSeparator());
      }

      return sb.toString();
   }


   // ----------------------------------------------------
   // -------- Accessors

   public String getAction()
   {
      return m_action;
   }

   public String getOracleHome()
   {
      return m_oracleHome;
   }

   public String getJdbcUrl()
   {
      return m_jdbcUrl;
   }

   public String getResolvedService()
   {
      return m_resolvedService;
   }

   public String getSysPass()
   {
      return m_sysPass;
   }

   public void setSysPass(String sysPass)
   {
      m_sysPass = sysPass;
   }

   public String getOwner()
   {
      return m_owner;
   }

   public void setOwner(String owner)
   {
      m_owner = owner;
   }

   public String getOwnerPass()
   {
      return m_ownerPass;
   }

   public void setOwnerPass(String ownerPass)
   {
      m_ownerPass = ownerPass;
   }

   public String getAcctMgr()
   {
      return m_acctMgr;
   }

   public void setAcctMgr(String acctMgr)
   {
      m_acctMgr = acctMgr;
   }

   public String getAcctMgrPass()
   {
      return m_acctMgrPass;
   }

   public void setAcctMgrPass(String acctMgrPass)
   {
      m_acctMgrPass = acctMgrPass;
   }

   public boolean isSameAccount()
   {
      return m_sameAccount;
   }

   public boolean getUseSysDBALock()
   {
      return m_useSysDBALock;
   }
}
