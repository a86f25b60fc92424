/*
 * Tests the stand-alone SysdbaLockoutTask entry point against the stubbed home. It must rewrite
 * the SYS password file with nosysdba=y and keep a backup of the former file, and it must fail
 * when the bin directory is missing.
 */
package oracle.security.datval.dvca.backend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.security.datval.dvca.StubHome;

class SysdbaLockoutTaskTest
{
    @Test
    void lockoutRewritesThePasswordFileAndKeepsABackup(@TempDir Path dir) throws Exception
    {
        StubHome oh = new StubHome(dir);

        SysdbaLockoutTask.main(new String[] { "-oh", oh.home.toString(), "-service", "orcl", "-sys_passwd", StubHome.SYS_PASSWORD });

        String orapw = oh.home + "/dbs/orapworcl";
        // Two orapwd runs are expected on dbs/orapworcl, both with force=y: first with nosysdba=n,
        // then with nosysdba=y.
        assertEquals("orapwd file=" + orapw + " password=sys_Passw0rd nosysdba=n force=y\n"
            + "orapwd file=" + orapw + " password=sys_Passw0rd nosysdba=y force=y\n", oh.journal());
        assertEquals("nosysdba=y\n", oh.file("dbs/orapworcl"));
        // The backup is named orapworcl followed by a dot and digits, and it holds the nosysdba=n
        // content.
        File[] backups = oh.home.resolve("dbs").toFile().listFiles((d, name) -> name.matches("orapworcl\\.\\d+"));
        assertEquals(1, backups.length);
        assertEquals("nosysdba=n\n", Files.readString(backups[0].toPath()));
        // bin must hold only its four tools afterwards, so no working file is left there.
        assertEquals(Arrays.asList("emctl", "lsnrctl", "orapwd", "sqlplus"),
            Arrays.asList(oh.home.resolve("bin").toFile().list()).stream().sorted().toList());
    }

    @Test
    void aLockoutThatCannotRunFails(@TempDir Path dir) throws Exception
    {
        StubHome oh = new StubHome(dir);
        // Moving bin out of the home leaves orapwd unreachable, and the task reports this as
        // FileNotFoundException.
        Files.move(oh.home.resolve("bin"), dir.resolve("bin"));

        assertThrows(FileNotFoundException.class, () -> SysdbaLockoutTask.main(
            new String[] { "-oh", oh.home.toString(), "-service", "orcl", "-sys_passwd", StubHome.SYS_PASSWORD }));
    }
}
