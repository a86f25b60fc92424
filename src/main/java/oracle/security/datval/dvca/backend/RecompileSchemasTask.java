/*
 * Runs three PL/SQL blocks in order on the connection it was given. The first recompiles in
 * parallel through utl_recomp with threads set to 0. The second re-enables the function-based
 * indexes listed in SYS.UTLIRP_ENABLED_FUNC_INDEXES and drops that table. The third validates the
 * registry components. A progress key is printed before each step, and a failing step throws and
 * skips the ones after it. Each statement is closed and nulled before the next, so finally closes
 * at most the one that failed.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.jdbc.JdbcStatement;

public class RecompileSchemasTask extends BaseTask
{
   // -------- Static Members

   private static final String SQL_STEP1 = "DECLARE " +
      " threads pls_integer := 0; " +
      "BEGIN " +
      "utl_recomp.recomp_parallel(threads); " +
      "END;";
   
   /**
    * The q'+...+' quoting lets the inner query carry single and double quotes without escaping. It
    * builds one ALTER INDEX "OWNER"."NAME" ENABLE per listed index whose flags have bit 1024 set
    * and runs each one. The table is dropped only when it exists, so a second run does nothing.
    */
   private static final String SQL_STEP2 = "DECLARE " +
      "  TYPE tab_char IS TABLE OF VARCHAR2(32767) INDEX BY BINARY_INTEGER; " +
      "  commands tab_char; " +
      "  table_exists number; " +
      "BEGIN " +
      "  SELECT count(*) INTO table_exists FROM DBA_OBJECTS " +
      "     WHERE owner = 'SYS' and object_name = 'UTLIRP_ENABLED_FUNC_INDEXES' and " +
      "           object_type = 'TABLE'; "+
      "  IF (table_exists > 0) THEN "+
      "     EXECUTE IMMEDIATE q'+"+
      "         SELECT 'ALTER INDEX \"' || u.name || '\".\"' || o.name || '\" ENABLE' "+
      "           FROM   utlirp_enabled_func_indexes e, ind$ i, obj$ o, user$ u "+
      "           WHERE  e.obj# = i.obj# AND i.obj# = o.obj# and o.owner# = u.user# "+
      "             AND bitand(i.flags, 1024) != 0+'"+
      "      BULK COLLECT INTO commands; "+
      "     IF (commands.count() > 0) THEN "+
      "        FOR i IN 1 .. commands.count() LOOP "+
      "           EXECUTE IMMEDIATE commands(i); "+
      "        END LOOP; "+
      "     END IF; "+
      "     EXECUTE IMMEDIATE 'DROP TABLE utlirp_enabled_func_indexes'; "+
      "  END IF; "+
      "END;";

   private static final String SQL_STEP3 = "BEGIN dbms_registry_sys.validate_components; END;";



   // -------- Members
   
   private JdbcConnection m_connection;
   


   // ----------------------------------------------------
   // -------- Constructors
   
   public RecompileSchemasTask()   
   {
   }

   /**
    * The connection is only stored; this task closes its statements but never the connection.
    */
   public RecompileSchemasTask(DvcaSession session, JdbcConnection connection)
   {
      super(session);
      
      m_connection = connection;
   }

   
   
   // ----------------------------------------------------
   // -------- Implementation

   protected void executeTask() throws Exception
   {
      JdbcStatement statement = null;
      
      try
      {
         getSession().out("RECOMPILE_SCHEMAS.1");
   
         statement = new JdbcStatement(m_connection);
         
         statement.prepareCall(SQL_STEP1);
         
         statement.execute();
         
         // Closed and nulled here so the finally block does not close it a second time.
         statement.close();
         
         statement = null;

         getSession().out("RECOMPILE_SCHEMAS.2");

         statement = new JdbcStatement(m_connection);
         
         statement.prepareCall(SQL_STEP2);
         
         statement.execute();
         
         statement.close();
         
         statement = null;

         getSession().out("RECOMPILE_SCHEMAS.3");

         statement = new JdbcStatement(m_connection);
         
         statement.prepareCall(SQL_STEP3);
         
         statement.execute();
         
         statement.close();
         
         statement = null;
      }
      catch(Exception e)
      {
         throw e;
      }
      finally
      {
         if (statement != null)
            statement.close();
      }
   }
}
