/*
 * End-to-end tests that run each action through the command-line start on a fresh copy of the
 * stubbed Oracle home. They then read the journal file in its dbs directory, whose expected lines
 * are an account prefix, a colon and a statement, or the command line of a tool. The enable and
 * disable tests call create first, so their journals also hold the create lines, and the checks
 * use contains or endsWith. The err builder collects stderr across every run in a test, so
 * assertions on it can match text from any of them.
 */
package oracle.security.datval.dvca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.security.datval.dvca.util.StringUtil;

/** The actions as the command line starts them, against a copy of the stubbed home. */
class DvcaTest
{
    @TempDir
    Path dir;

    StubHome oh;
    StringBuilder err = new StringBuilder();

    @BeforeEach
    void copyHome() throws Exception
    {
        // Each test gets its own copy in a new temporary directory, so journals and files never
        // carry over between tests.
        oh = new StubHome(dir);
    }

    private void create() throws Exception
    {
        // Adds an account manager and -lockout to the common arguments. A non-zero exit fails the
        // test with the collected stderr as its message.
        assertEquals(0, StubHome.dvca(err, oh.args("create", "-acctmgr_account", "dvacctmgr", "-acctmgr_passwd", "Acct_1pw",
            "-lockout")), err::toString);
    }

    @Test
    void createConfiguresTheOptionWithLockout() throws Exception
    {
        create();

        String journal = oh.journal();
        // The first journal entry is an orapwd run, ahead of every SQL statement.
        assertTrue(journal.startsWith("orapwd"), journal);
        assertTrue(journal.contains("SYS: CREATE USER dvowner IDENTIFIED BY \"Owner_1pw\"\nSYS: GRANT CONNECT TO dvowner\n"), journal);
        assertTrue(journal.contains("SYS: CREATE USER dvacctmgr IDENTIFIED BY \"Acct_1pw\""), journal);
        assertTrue(journal.contains("DVSYS: GRANT DV_ACCTMGR TO dvacctmgr WITH ADMIN OPTION"), journal);
        assertTrue(journal.contains("DVACCTMGR: ALTER USER DVSYS ACCOUNT LOCK\nDVACCTMGR: ALTER USER DVF ACCOUNT LOCK"), journal);
        assertTrue(journal.contains("DVOWNER: ALTER TRIGGER LBACSYS.lbac$before_alter ENABLE"), journal);
        assertTrue(journal.contains("sqlplus -L DVSYS/Owner_1pw @" + oh.home + "/rdbms/admin/catmacnls.sql"), journal);
        // With -lockout, DVSYS and DVF end up locked in the stub account list, and the password
        // file ends up holding nosysdba=y.
        assertTrue(oh.file("dbs/stub_accounts").contains("DVSYS\tLOCKED\tOwner_1pw\nDVF\tLOCKED\tOwner_1pw"));
        assertEquals("nosysdba=y\n", oh.file("dbs/orapworcl"));
        assertTrue(oh.file("oc4j/j2ee/home/applications/dva_webapp.properties").contains("(PROGRAM=" + oh.home + "/bin/oracle)"));
        // The ear in the OC4J applications directory must have the same content as
        // dv/jlib/dva_webapp.ear.
        assertEquals(oh.file("dv/jlib/dva_webapp.ear"), oh.file("oc4j/j2ee/home/applications/dva_webapp.ear"));
    }

    @Test
    void enableRevokesThePublicGrantsAndEnablesTheDDLTriggers() throws Exception
    {
        create();

        assertEquals(0, StubHome.dvca(err, oh.args("enable")), err::toString);

        String journal = oh.journal();
        assertTrue(journal.contains("SYS: REVOKE EXECUTE ON SYS.DBMS_ALERT FROM PUBLIC\n"), journal);
        assertTrue(journal.contains("SYS: REVOKE EXECUTE ON SYS.UTL_TCP FROM PUBLIC\nSYS: DECLARE"), journal);
        assertTrue(journal.contains("o.name || '\" ENABLE' "), journal);
        // endsWith fixes the order: the two DDL triggers are enabled last, the before-trigger
        // first.
        assertTrue(journal.endsWith("DVOWNER: ALTER TRIGGER DVSYS.DV_BEFORE_DDL_TRG ENABLE\n"
            + "DVOWNER: ALTER TRIGGER DVSYS.DV_AFTER_DDL_TRG ENABLE\n"), journal);
    }

    @Test
    void disableGrantsToPublicAndDisablesTheDDLTriggers() throws Exception
    {
        create();

        assertEquals(0, StubHome.dvca(err, oh.args("disable")), err::toString);

        String journal = oh.journal();
        assertTrue(journal.contains("SYS: GRANT EXECUTE ON SYS.DBMS_JOB TO PUBLIC WITH GRANT OPTION\n"), journal);
        assertTrue(journal.contains("SYS: ALTER TRIGGER LBACSYS.LBAC$LOGON ENABLE\n"), journal);
        assertTrue(journal.endsWith("DVOWNER: ALTER TRIGGER DVSYS.DV_BEFORE_DDL_TRG DISABLE\n"
            + "DVOWNER: ALTER TRIGGER DVSYS.DV_AFTER_DDL_TRG DISABLE\n"), journal);
    }

    @Test
    void optionRunsTheOptionScriptsThePostInstallStepsAndTheRestarts() throws Exception
    {
        // The option action runs here without a prior create. Its owner password contains a dollar
        // sign, which must appear unaltered in the catmac and sqlplus command lines.
        assertEquals(0, StubHome.dvca(err, oh.args("option", "-lockout", "-owner_passwd", "Owner$1pw")), err::toString);

        String journal = oh.journal();
        assertTrue(journal.contains("catolsdv.sql\n  @" + oh.home + "/rdbms/admin/dbmsrlsa.sql"), journal);
        assertTrue(journal.contains("@" + oh.home + "/rdbms/admin/catmac.sql SYSTEM TEMP sys_Passw0rd Owner$1pw\n"), journal);
        assertTrue(journal.contains("sqlplus -L DVSYS/Owner$1pw @"), journal);
        // no account manager: the owner manages the accounts
        assertTrue(journal.contains("DVSYS: GRANT DV_ACCTMGR TO dvowner WITH ADMIN OPTION"), journal);
        assertTrue(journal.contains("DVOWNER: ALTER USER DVSYS ACCOUNT LOCK"), journal);
        assertTrue(journal.contains("catmacutlrp.sql\n  @" + oh.home + "/rdbms/admin/utlrp.sql 1"), journal);
        assertTrue(journal.contains("SYS: ALTER SYSTEM SET RECYCLEBIN = OFF SCOPE = SPFILE"), journal);
        // The last steps must be the listener restart, then the console restart, then the orapwd
        // lockout, in that order.
        assertTrue(journal.endsWith("lsnrctl stop\nlsnrctl start\nemctl stop dbconsole\nemctl start dbconsole\n"
            + "orapwd file=" + oh.home + "/dbs/orapworcl password=sys_Passw0rd nosysdba=y force=y\n"), journal);
        // No catolsdv.sql may remain in bin after the run.
        assertFalse(Files.exists(oh.home.resolve("bin/catolsdv.sql")));
    }

    @Test
    void patchRestartsAndSetsTheInitParameters() throws Exception
    {
        assertEquals(0, StubHome.dvca(err, oh.args("patch")), err::toString);

        String journal = oh.journal();
        // patch begins by running dvca_restart.sql from bin as SYS, which shuts the instance down
        // and starts it again. It then sets the init parameters in the SPFILE.
        assertTrue(journal.startsWith("sqlplus -L SYS/sys_Passw0rd as sysdba @" + oh.home + "/bin/dvca_restart.sql\n"
            + "  SHUTDOWN IMMEDIATE\n  STARTUP\n  EXIT\nSYS: ALTER SYSTEM SET AUDIT_SYS_OPERATIONS = TRUE SCOPE = SPFILE\n"), journal);
        assertTrue(journal.contains("SYS: ALTER SYSTEM SET OS_AUTHENT_PREFIX = '' SCOPE = SPFILE\n"), journal);
        assertTrue(journal.endsWith("emctl start dbconsole\n"), journal);
        // patch runs none of the catmac scripts.
        assertFalse(journal.contains("catmac"), journal);
    }

    @Test
    void enableFailsOnAMissingSqlnetOraWithItsOwnMessage() throws Exception
    {
        create();
        // Deleting sqlnet.ora after create means only the enable run meets the missing file.
        Files.delete(oh.home.resolve("network/admin/sqlnet.ora"));

        assertEquals(1, StubHome.dvca(err, oh.args("enable")));

        assertTrue(err.toString().contains(StringUtil.getLabel("ERROR_ENABLE_GENERAL") + ": "
            + StringUtil.getLabel("ERROR_SQLNET_FILE_NOT_FOUND")), err::toString);
        // The failure stops enable before the DDL triggers are enabled.
        assertFalse(oh.journal().contains("DVOWNER: ALTER TRIGGER DVSYS.DV_BEFORE_DDL_TRG ENABLE"));
    }

    @Test
    void aRefusedLoginStopsTheActionBeforeAnyStatement() throws Exception
    {
        String[] args = oh.args("create");
        // Index 7 is the SYS password in StubHome.args, after -action, the action, -oh, the home,
        // -service, orcl and -sys_passwd.
        args[7] = "wrong";

        assertEquals(1, StubHome.dvca(err, args));

        assertTrue(err.toString().contains(StringUtil.getLabel("ERROR_SYS_CONN") + ": ORA-01017"), err::toString);
        assertTrue(err.toString().contains(StringUtil.getLabel("ERROR_POST_CREATE_GENERAL") + ": "
            + StringUtil.getLabel("ERROR_SYS_CONN")), err::toString);
        // No journal file exists, so nothing ran, not even orapwd, before the login failed.
        assertFalse(Files.exists(oh.home.resolve("dbs/stub_journal.log")));
    }
}
