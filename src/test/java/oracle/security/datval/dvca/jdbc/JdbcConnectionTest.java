/*
 * Tests JdbcConnection. Its main entry logs in with a home, SID, user and password, then either
 * prints connected to stderr or throws the login error. commit passes a driver failure to its
 * caller unchanged.
 */
package oracle.security.datval.dvca.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.security.datval.dvca.StubHome;

class JdbcConnectionTest
{
    @Test
    void theConnectionCheckLogsInOrPrintsTheLoginError(@TempDir Path dir) throws Exception
    {
        String home = new StubHome(dir).home.toString();
        PrintStream saved = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setErr(new PrintStream(err, true));
        try
        {
            // The arguments are, in order, the Oracle home, the SID, the account and the password.
            JdbcConnection.main(new String[] { home, "orcl", "SYS", StubHome.SYS_PASSWORD });
        }
        finally
        {
            System.setErr(saved);
        }
        assertEquals("connected", err.toString().trim());

        SQLException e = assertThrows(SQLException.class,
            () -> JdbcConnection.main(new String[] { home, "orcl", "SYS", "wrong" }));
        assertTrue(e.getMessage().startsWith("ORA-01017"), e.getMessage());
    }

    @Test
    void aRefusedCommitReachesTheCaller()
    {
        SQLException refused = new SQLException("ORA-03113: end-of-file on communication channel");
        // Every call on this proxy Connection throws the same ORA-03113 exception, so the test
        // needs no database.
        Connection lost = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class },
            (proxy, method, args) -> { throw refused; });

        // assertSame requires the very same exception object, not a wrapper or a copy.
        assertSame(refused, assertThrows(SQLException.class, () -> new JdbcConnection(lost).commit()));
    }
}
