/*
 * Points a FileModificationTask at <home>/network/admin/listener.ora. executeTask only checks the
 * file: if isValidFile() fails, it throws with the localized ERROR_LISTENER_FILE_NOT_FOUND label
 * followed by the path.
 */
package oracle.security.datval.dvca.backend;

import java.io.File;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.util.StringUtil;

public class ProtectListenerTask extends FileModificationTask
{
   public ProtectListenerTask()
   {
   }

   public ProtectListenerTask(DvcaSession session, JdbcConnection connection)
   {
      super(session, connection);
      
      // With home /u01/app/oracle the path is /u01/app/oracle/network/admin/listener.ora.
      setFilename(session.getArgs().getOracleHome() + File.separator + "network" + File.separator + "admin" + File.separator + "listener.ora");
   }
   
   protected void executeTask() throws Exception
   {
      try
      {
         if (!isValidFile())
            throw new Exception(  StringUtil.getLabel("ERROR_LISTENER_FILE_NOT_FOUND") + " " + getFilename());

      }
      catch(Exception e)
      {
         throw e;
      }
   }
}
