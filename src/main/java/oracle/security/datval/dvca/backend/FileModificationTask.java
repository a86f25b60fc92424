/*
 * Abstract base for tasks that work on a file. It keeps a connection and a filename. setFilename
 * must be called before isValidFile, because new File throws on a null name.
 */
package oracle.security.datval.dvca.backend;

import java.io.File;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

public abstract class FileModificationTask extends BaseTask
{
   // -------- Members

   private JdbcConnection m_connection;
   private String m_filename;


   // ----------------------------------------------------
   // -------- Constructors

   public FileModificationTask()
   {
   }

   public FileModificationTask(DvcaSession session, JdbcConnection connection)
   {
      super(session);

      m_connection = connection;
   }


   // ----------------------------------------------------
   // -------- Implementation

   public void setFilename(String filename)
   {
      m_filename = filename;
   }

   public String getFilename()
   {
      return m_filename;
   }

   // the file is there and can be read
   public boolean isValidFile()
   {
      File file = new File(m_filename);

      // A directory, a missing path or an unreadable file all give false.
      return file.isFile() && file.canRead();
   }
}
