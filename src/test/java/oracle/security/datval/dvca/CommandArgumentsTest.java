/*
 * Tests of CommandArguments. They cover how processArguments refuses bad options, actions and
 * homes through its collected error text, how an account manager matching the owner falls back to
 * the owner, and how a bare service name becomes a bequeath JDBC URL for logging in as SYS against
 * the stubbed home.
 */
package oracle.security.datval.dvca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.util.StringUtil;

class CommandArgumentsTest
{
    @TempDir
    Path dir;

    /**
     * Runs processArguments, expects it to throw, and returns the errors the instance gathered, so
     * each case checks the message rather than the exception type.
     */
    private String refused(String... args)
    {
        CommandArguments ca = new CommandArguments();
        assertThrows(Exception.class, () -> ca.processArguments(args));
        return ca.getErrorsAsString();
    }

    @Test
    void badOptionsActionsAndHomesAreRefused()
    {
        String usage = StringUtil.getLabel("USAGE_INSTRUCTIONS") + " -action";
        String bad = refused("-oh", dir.toString(), "-bogus", "x");
        assertTrue(bad.startsWith(StringUtil.getLabel("ERROR_PARAMETER") + ": -bogus") && bad.contains(usage), bad);
        String noValue = refused("-oh", dir.toString(), "-service");
        assertTrue(noValue.startsWith(StringUtil.getLabel("ERROR_PARAMETER") + ": -service") && noValue.contains(usage), noValue);
        // An unknown action yields exactly one line: the label, a colon, the action, and the line
        // separator.
        assertEquals(StringUtil.getLabel("ERROR_INVALID_ACTION") + ": frobnicate" + System.lineSeparator(),
            refused("-action", "frobnicate", "-oh", dir.toString()));
        assertTrue(refused("-oh", dir.resolve("none").toString()).startsWith(StringUtil.getLabel("ERROR_DIR_ORACLE")));

        StringBuilder err = new StringBuilder();
        // Through the full start, an unknown option gives exit code 1 and prints the usage text to
        // stderr.
        assertEquals(1, StubHome.dvca(err, "-bogus"));
        assertTrue(err.toString().contains(usage), err::toString);
    }

    @Test
    void theAccountManagerDefaultsToTheOwner() throws Exception
    {
        CommandArguments ca = new CommandArguments();
        // The account manager differs from the owner only in case, so it counts as the same
        // account and takes the owner password, pw, not other.
        ca.processArguments(new String[] { "-oh", dir.toString(), "-owner_account", "dvowner", "-owner_passwd", "pw",
            "-acctmgr_account", "DVOWNER", "-acctmgr_passwd", "other", "-lockout" });
        assertTrue(ca.isSameAccount() && ca.getUseSysDBALock());
        assertEquals("pw", ca.getAcctMgrPass());

        ca.setAcctMgr("dvacctmgr");
        ca.setAcctMgrPass("mgr");
        // After the setters, setAccountParameters runs again to recompute the comparison, and the
        // manager then keeps its own password.
        ca.setAccountParameters();
        assertEquals(false, ca.isSameAccount());
        assertEquals("mgr", ca.getAcctMgrPass());
    }

    @Test
    void aServiceIsASidOnThisMachineOrAJdbcUrl() throws Exception
    {
        StubHome oh = new StubHome(dir);
        String url = JdbcConnection.getBequethUrl(oh.home.toString(), "orcl");
        CommandArguments ca = new CommandArguments();
        ca.processArguments(new String[] { "-oh", oh.home.toString(), "-service", "orcl", "-sys_passwd", StubHome.SYS_PASSWORD });
        assertEquals(url, ca.getJdbcUrl());
        assertEquals("orcl", ca.getResolvedService());

        ca.setJdbcUrlFromService(url);
        assertEquals(url, ca.getJdbcUrl());
        assertNotNull(ca.getSysConnection(true));

        ca.setSysPass("wrong");
        // With false the login check is quiet: null comes back and no error is recorded. With
        // true, ERROR_SYS_CONN is recorded together with the ORA-01017 text.
        assertEquals(null, ca.getSysConnection(false));
        assertEquals("", ca.getErrorsAsString());
        assertEquals(null, ca.getSysConnection(true));
        assertTrue(ca.getErrorsAsString().startsWith(StringUtil.getLabel("ERROR_SYS_CONN") + ": ORA-01017"));
    }
}
