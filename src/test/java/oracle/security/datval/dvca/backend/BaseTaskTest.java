/*
 * Tests how BaseTask.execute reports a failing task. The error is recorded in CommandArguments as
 * the task name, a colon and the database message, and the exception escapes only when the second
 * argument is true.
 */
package oracle.security.datval.dvca.backend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.security.datval.dvca.CommandArguments;
import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.StubHome;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

class BaseTaskTest
{
    @Test
    void aFailedTaskIsReportedUnderItsNameAndStopsOnlyWhenAsked(@TempDir Path dir) throws Exception
    {
        StubHome oh = new StubHome(dir);
        CommandArguments ca = new CommandArguments();
        ca.processArguments(new String[] { "-oh", oh.home.toString(), "-service", "orcl", "-sys_passwd", StubHome.SYS_PASSWORD });
        DvcaSession session = new DvcaSession();
        session.setArgs(ca);
        JdbcConnection sys = session.getSysConnection();

        // NOBODY is not an account in the stubbed home, so the change fails with ORA-01918, yet
        // execute returns normally.
        new ChangePasswordTask(session, sys, "NOBODY", "pw").execute("PASSWORD_CHANGE_NOBODY", false);
        assertEquals("PASSWORD_CHANGE_NOBODY: ORA-01918: user 'NOBODY' does not exist" + System.lineSeparator(),
            ca.getErrorsAsString());

        assertThrows(SQLException.class, () -> new LockAccountTask(session, sys, "NOBODY").execute("LOCK_NOBODY", true));
        // endsWith is used because the error from the first call is still recorded; errors
        // accumulate in the arguments object.
        assertTrue(ca.getErrorsAsString().endsWith("LOCK_NOBODY: ORA-01918: user 'NOBODY' does not exist" + System.lineSeparator()));
    }
}
