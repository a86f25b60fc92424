/*
 * Locks or unlocks one database account with ALTER USER ... ACCOUNT LOCK or UNLOCK on the given
 * connection; the three-argument constructor always locks.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

public class LockAccountTask extends BaseTask
{
   // -------- Members

   private JdbcConnection m_connection;
   private String m_user;
   private boolean m_unlock;


   // ----------------------------------------------------
   // -------- Constructors

   public LockAccountTask(DvcaSession session, JdbcConnection connection, String user)
   {
      // Locking is the default when no unlock flag is given.
      this(session, connection, user, false);
   }

   public LockAccountTask(DvcaSession session, JdbcConnection connection, String user, boolean unlock)
   {
      super(session);

      m_connection = connection;
      m_user = user;
      m_unlock = unlock;
   }


   // ----------------------------------------------------
   // -------- Implementation

   protected void executeTask() throws Exception
   {
      // unlock true yields ALTER USER name ACCOUNT UNLOCK; false yields ACCOUNT LOCK.
      executeStatement(m_connection, "ALTER USER " + m_user + " ACCOUNT " + (m_unlock ? "UNLOCK" : "LOCK"));
   }
}
