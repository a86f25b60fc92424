package oracle.security.datval.dvca.backend;

import java.io.File;

import oracle.security.datval.dvca.DvcaSession;

// loads the option's NLS messages: SQL*Plus as DVSYS on catmacnls.sql
public class LoadNLSTask extends SQLPlusTask
{
   // ----------------------------------------------------
   // -------- Constructors

   public LoadNLSTask(DvcaSession session, String password)
   {
      super(session, "DVSYS", password, "@" + session.getArgs().getOracleHome() + File.separator + "rdbms"
         + File.separator + "admin" + File.separator + "catmacnls.sql");
   }
}
