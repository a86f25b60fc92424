// Stand-in for the database server behind its JDBC driver, which can't be had here. It serves
// jdbc:oracle: URLs for the home that a bequeath URL's PROGRAM=<home>/bin/oracle names, else for the
// environment's ORACLE_HOME. It logs users in against <home>/dbs/stub_accounts, applies CREATE USER,
// ALTER USER .. IDENTIFIED BY and ALTER USER .. ACCOUNT LOCK / UNLOCK to that file, and appends every
// statement, commit and rollback, with its user, to <home>/dbs/stub_journal.log. Nothing else is
// emulated: other statements are only journaled and report no rows.
package oracle.jdbc.driver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleDriver implements Driver
{
    private static final String HEADER = "# accounts of the stand-in database: name, OPEN or LOCKED, password (tab-separated)";
    private static final Pattern CREATE_USER = Pattern.compile(
        "\\s*CREATE\\s+USER\\s+(\"[^\"]*\"|\\S+)\\s+IDENTIFIED\\s+BY\\s+(\"[^\"]*\"|\\S+)\\s*", Pattern.CASE_INSENSITIVE);
    private static final Pattern ALTER_USER = Pattern.compile(
        "\\s*ALTER\\s+USER\\s+(\"[^\"]*\"|\\S+)\\s+(?:IDENTIFIED\\s+BY\\s+(\"[^\"]*\"|\\S+)|ACCOUNT\\s+(LOCK|UNLOCK))\\s*",
        Pattern.CASE_INSENSITIVE);

    static
    {
        try
        {
            DriverManager.registerDriver(new OracleDriver());
        }
        catch (SQLException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url)
    {
        return url != null && url.startsWith("jdbc:oracle:");
    }

    /**
     * The real driver logs on to a database server, while this stub checks the user and password
     * against the account file and returns a proxy Connection. A read or write failure here
     * surfaces as UncheckedIOException, whereas the real driver reports connection failures as
     * SQLException.
     */
    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url))
            return null;
        Path dbs = home(url).resolve("dbs");
        String user = name(info.getProperty("user", ""));
        String[] account = readAccounts(dbs).get(user);
        if (account == null || !account[1].equals(info.getProperty("password")))
            throw new SQLException("ORA-01017: invalid username/password; logon denied", "72000", 1017);
        if (account[0].equals("LOCKED"))
            throw new SQLException("ORA-28000: the account is locked", "72000", 28000);

        return (Connection) Proxy.newProxyInstance(OracleDriver.class.getClassLoader(),
            new Class<?>[] { Connection.class }, (proxy, method, args) -> {
                switch (method.getName())
                {
                    case "prepareStatement":
                    case "prepareCall":
                        return statement(dbs, user, (String) args[0]);
                    case "commit":
                        journal(dbs, user, "COMMIT");
                        return null;
                    case "rollback":
                        journal(dbs, user, "ROLLBACK");
                        return null;
                    case "setAutoCommit":
                    case "setTransactionIsolation":
                    case "close":
                        return null;
                    // Any Connection method not listed here throws SQLFeatureNotSupportedException
                    // in this stub, whereas the real driver implements the whole Connection
                    // interface.
                    default:
                        throw new SQLFeatureNotSupportedException(method.getName());
                }
            });
    }

    private static Object statement(Path dbs, String user, String sql)
    {
        return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(),
            new Class<?>[] { CallableStatement.class }, (proxy, method, args) -> {
                switch (method.getName())
                {
                    case "execute":
                        run(dbs, user, sql);
                        // Here execute always reports no result set and executeUpdate always
                        // returns 0, whereas the real driver returns the number of rows a DML
                        // statement changed.
                        return false;
                    case "executeUpdate":
                        run(dbs, user, sql);
                        return 0;
                    case "close":
                        return null;
                    default:
                        throw new SQLFeatureNotSupportedException(method.getName());
                }
            });
    }

    // journals the statement, then applies it when it changes an account
    private static synchronized void run(Path dbs, String user, String sql) throws SQLException
    {
        journal(dbs, user, sql);
        Map<String, String[]> accounts = readAccounts(dbs);
        Matcher m = CREATE_USER.matcher(sql);
        if (m.matches())
        {
            String name = name(m.group(1));
            if (accounts.containsKey(name))
                throw new SQLException("ORA-01920: user name '" + name + "' conflicts with another user or role name", "42000", 1920);
            accounts.put(name, new String[] { "OPEN", unquote(m.group(2)) });
        }
        else if ((m = ALTER_USER.matcher(sql)).matches())
        {
            String[] account = accounts.get(name(m.group(1)));
            if (account == null)
                throw new SQLException("ORA-01918: user '" + name(m.group(1)) + "' does not exist", "42000", 1918);
            if (m.group(2) != null)
                account[1] = unquote(m.group(2));
            else
                account[0] = m.group(3).equalsIgnoreCase("LOCK") ? "LOCKED" : "OPEN";
        }
        else
            return;

        StringBuilder sb = new StringBuilder(HEADER).append('\n');
        accounts.forEach((name, a) -> sb.append(name).append('\t').append(a[0]).append('\t').append(a[1]).append('\n'));
        write(dbs.resolve("stub_accounts"), sb.toString(), StandardOpenOption.TRUNCATE_EXISTING);
    }

    private static Map<String, String[]> readAccounts(Path dbs)
    {
        Map<String, String[]> accounts = new LinkedHashMap<>();
        try
        {
            for (String line : Files.readAllLines(dbs.resolve("stub_accounts")))
            {
                String[] fields = line.split("\t", 3);
                if (!line.startsWith("#") && fields.length == 3)
                    accounts.put(fields[0], new String[] { fields[1], fields[2] });
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        return accounts;
    }

    private static void journal(Path dbs, String user, String line)
    {
        write(dbs.resolve("stub_journal.log"), user + ": " + line + "\n", StandardOpenOption.APPEND);
    }

    private static void write(Path file, String text, StandardOpenOption mode)
    {
        try
        {
            Files.writeString(file, text, StandardOpenOption.CREATE, StandardOpenOption.WRITE, mode);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    // <home>/bin/oracle of a bequeath URL, else the environment's ORACLE_HOME
    private static Path home(String url)
    {
        int at = url.indexOf("(PROGRAM=");
        if (at < 0)
            return Path.of(System.getenv("ORACLE_HOME"));
        return Path.of(url.substring(at + 9, url.indexOf(')', at))).getParent().getParent();
    }

    // a quoted name is taken as it is, an unquoted one in capitals
    private static String name(String name)
    {
        return name.startsWith("\"") ? unquote(name) : name.toUpperCase();
    }

    private static String unquote(String value)
    {
        return value.startsWith("\"") ? value.substring(1, value.length() - 1) : value;
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion()
    {
        // The stub reports a fixed version 1.0 instead of the real driver's own release numbers.
        return 1;
    }

    public int getMinorVersion()
    {
        return 0;
    }

    public boolean jdbcCompliant()
    {
        // The stub returns false here, whereas the real driver reports itself as JDBC compliant.
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException("getParentLogger");
    }
}
