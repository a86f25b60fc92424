package oracle.security.datval.dvca;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/** A fresh copy of stubs/oracle_home, and the program's start run against it. */
public class StubHome
{
    public static final String SYS_PASSWORD = "sys_Passw0rd";

    public final Path home;

    public StubHome(Path dir) throws IOException
    {
        Path stub = Paths.get("stubs", "oracle_home");
        home = dir.resolve("oh");
        try (Stream<Path> files = Files.walk(stub))
        {
            for (Path from : (Iterable<Path>) files::iterator)
                Files.copy(from, home.resolve(stub.relativize(from).toString()), StandardCopyOption.COPY_ATTRIBUTES);
        }
    }

    public String file(String name) throws IOException
    {
        return Files.readString(home.resolve(name));
    }

    public String journal() throws IOException
    {
        return file("dbs/stub_journal.log");
    }

    /** The arguments of an action for SID orcl, the owner dvowner, and the options given. */
    public String[] args(String action, String... more)
    {
        List<String> args = new ArrayList<>(Arrays.asList("-action", action, "-oh", home.toString(), "-service", "orcl",
            "-sys_passwd", SYS_PASSWORD, "-owner_account", "dvowner", "-owner_passwd", "Owner_1pw"));
        args.addAll(Arrays.asList(more));
        return args.toArray(new String[0]);
    }

    /** Runs the start with the arguments; returns its exit code, and what it printed to stderr into err. */
    public static int dvca(StringBuilder err, String... args)
    {
        PrintStream saved = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setErr(new PrintStream(bytes, true));
        try
        {
            return Dvca.run(args);
        }
        finally
        {
            System.setErr(saved);
            err.append(bytes);
        }
    }
}
