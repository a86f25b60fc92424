/*
 * Applies the protections over one SYS connection. It revokes EXECUTE from PUBLIC on each listed
 * SYS package, recompiles the schemas, and protects the listener and SQL*Net setup. Last, it
 * enables the DVSYS DDL triggers through a separate owner connection. Every task runs with
 * throwError set, so the first failure stops the sequence; that failure is recorded under
 * ERROR_ENABLE_GENERAL and rethrown, and the SYS connection is closed either way.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

public class EnableProtectionsAction extends BaseAction
{
   // -------- Static Members

   // the SYS packages whose EXECUTE UnHardenPrivilegesAction grants to PUBLIC
   private static final String[] PACKAGES = { "DBMS_ALERT", "DBMS_DDL", "DBMS_JAVA", "DBMS_JOB", "DBMS_SCHEDULER",
      "DBMS_LDAP", "DBMS_LOB", "DBMS_OBFUSCATION_TOOLKIT", "DBMS_RANDOM", "DBMS_RESOURCE_MANAGER",
      "DBMS_RESOURCE_MANAGER_PRIVS", "DBMS_SESSION", "DBMS_SQL", "UTL_FILE", "UTL_HTTP", "UTL_SMTP", "UTL_TCP" };


   // ----------------------------------------------------
   // -------- Constructors

   public EnableProtectionsAction(DvcaSession session)
   {
      super(session);
   }


   // ----------------------------------------------------
   // -------- Implementation

   public void execute() throws Exception
   {
      JdbcConnection connection = null;

      try
      {
         // Drops errors recorded before this action, so the report covers this run only.
         getSession().getArgs().clearErrors();

         connection = getSession().getSysConnection();

         for (String name : PACKAGES)
            new RevokePrivilegeTask(getSession(), connection, "PUBLIC", "EXECUTE ON SYS." + name).execute("REVOKE_PUBLIC_" + name, true);

         // Runs after all revokes, since revoking a privilege can invalidate objects that depend
         // on it.
         new RecompileSchemasTask(getSession(), connection).execute("RECOMPILE_SCHEMAS", true);

         new ProtectListenerTask(getSession(), connection).execute("PROTECT_LISTENER", true);
         new ProtectSQLNetTask(getSession(), connection).execute("PROTECT_SQLNET", true);

         // Opens and closes its own owner connection, apart from the SYS one.
         alterDDLTriggers(true);
      }
      catch(Exception e)
      {
         getSession().getArgs().addError("ERROR_ENABLE_GENERAL", e);
         throw e;
      }
      finally
      {
         // Null when the SYS login failed, leaving nothing to close.
         if (connection != null)
            connection.close();
      }
   }
}
