/*
 * Holds a java.sql.Connection together with a vendor code, an account id and client and database
 * encodings. Constructors that open a connection load the driver class by name, connect through
 * DriverManager, turn autocommit off and set READ_COMMITTED isolation, so changes persist only
 * after commit. Constructors that take an existing Connection store it without changing those
 * settings. getBequethUrl builds an OCI bequeath URL from an Oracle home and SID.
 */
package oracle.security.datval.dvca.jdbc;

import java.io.File;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class JdbcConnection implements Serializable
{
  /**
   * Constructor
   */
  public JdbcConnection()
  {
  }

  /**
   * Delegates with the fixed Oracle driver class name.
   */
  public JdbcConnection(String url) throws ClassNotFoundException, SQLException
  {
    this(ORA_DRIVER, url);
  }

  // build a bequeath url from the oracle home and sid
  public static String getBequethUrl(String oraHome, String sid) {
    // Example on Unix with home "/oh" and sid "orcl":
    // jdbc:oracle:oci:@(DESCRIPTION=(ADDRESS=(PROTOCOL=beq)(PROGRAM=/oh/bin/oracle)(ARGV0=oracleorcl)(ARGS=...))(CONNECT_DATA=(SID=orcl))).
    // The SID appears twice and the inputs are inserted unescaped.
    StringBuffer sb = new StringBuffer("jdbc:oracle:oci:@");
    sb.append(BEQ1);
    sb.append(oraHome);
    sb.append(BEQ2);
    sb.append(sid);
    sb.append(BEQ3);
    sb.append(sid);
    sb.append(BEQ4);
    return (sb.toString());
  }

  /**
   * Constructor
   */
  public JdbcConnection(String driverClassName, String url)
      throws ClassNotFoundException, SQLException
  {
    // Loading the class registers the driver with DriverManager before the URL is resolved.
    Class.forName(driverClassName);

    Connection conn = DriverManager.getConnection(url);

    // disable autocommit
    //
    conn.setAutoCommit(false);

    // With autocommit off, each transaction sees only data committed by others, and work stays
    // pending until commit or rollback.
    conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);

    setConnection(conn);
  }

  /**
   * Constructor
   */
  public JdbcConnection(String driverClassName, String url, String username, String password) throws
      ClassNotFoundException, SQLException
  {
    Class.forName(driverClassName);

    Connection conn = DriverManager.getConnection(url, username, password);

    // disable autocommit
    //
    conn.setAutoCommit(false);

    conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);

    setConnection(conn);
  }

  /**
   * Constructor
   */
  public JdbcConnection(String url, String username, String password) throws
      ClassNotFoundException, SQLException
  {
    this(ORA_DRIVER, url, username, password);
  }

  /**
   * Constructor
   */
  public JdbcConnection(String url, Properties props) throws
      ClassNotFoundException, SQLException
  {
    // Same setup as the other opening constructors, but credentials and other driver options come
    // from props.
    Class.forName(ORA_DRIVER);

    Connection conn = DriverManager.getConnection(url, props);

    // disable autocommit
    //
    conn.setAutoCommit(false);

    conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);

    setConnection(conn);
  }

  /**
   * Constructor
   */
  public JdbcConnection(Connection conn)
  {
    // The connection is taken as is, so autocommit and isolation stay as the caller left them.
    setConnection(conn);
  }

  /**
   * Constructor
   */
  public JdbcConnection(Connection conn, int vendorCode)
  {
    setConnection(conn);
    // The vendor code is only stored here; this class never reads it itself.
    setVendorCode(vendorCode);
  }

  /**
   * Constructor
   */
  public JdbcConnection(Connection conn, int vendorCode, String accountId)
  {
    setConnection(conn);
    setVendorCode(vendorCode);
    setAccountId(accountId);
  }

  public Connection getConnection()
  {
    return (connection_);
  }

  public void setConnection(Connection connection)
  {
    this.connection_ = connection;
  }

  public int getVendorCode()
  {
    return (vendorCode_);
  }

  public void setVendorCode(int vendorCode)
  {
    this.vendorCode_ = vendorCode;
  }

  public String getAccountId()
  {
    return (accountId_);
  }

  public void setAccountId(String accountId)
  {
    this.accountId_ = accountId;
  }

  public String getClientEncoding()
  {
    return (clientEncoding_);
  }

  public void setClientEncoding(String clientEncoding)
  {
    this.clientEncoding_ = clientEncoding;
  }

  public String getDatabaseEncoding()
  {
    return (databaseEncoding_);
  }

  public void setDatabaseEncoding(String databaseEncoding)
  {
    this.databaseEncoding_ = databaseEncoding;
  }

  /**
   * commit
   */
  public void commit() throws SQLException
  {
    try
    {
      // A default-constructed instance has no connection, so commit, rollback and close do
      // nothing. SQLExceptions are printed to stderr; commit throws its own to the caller, while
      // rollback and close do not.
      if (null != connection_)
      {
        // Only commit rethrows, so callers must handle a failed commit.
        connection_.commit();
      }
    }
    catch (SQLException e)
    {
      System.err.println("commit(exception)" + e.getMessage());
      throw e;
    }
  }

  /**
   * rollback
   */
  public void rollback()
  {
    try
    {
      if (null != connection_)
      {
        connection_.rollback();
      }
    }
    catch (SQLException e)
    {
      System.err.println("rollback(exception)" + e.getMessage());
    }
  }

  /**
   * close
   */
  public void close()
  {
    try
    {
      if (null != connection_)
      {
        connection_.close();
      }
    }
    catch (SQLException e)
    {
      System.err.println("close(exception)" + e.getMessage());
    }
  }

  /**
   * Arguments, in order: Oracle home, SID, user name and password. Prints "connected" once the
   * connection opens, then closes it.
   */
  public static void main(String[] args) throws Exception {
    String url = JdbcConnection.getBequethUrl(args[0], args[1]);
    JdbcConnection jdbc = new JdbcConnection(url, args[2], args[3]);
    System.err.println("connected");
    jdbc.close();
  }

  // private implementation variables
  //
  private Connection connection_;
  /**
   * Defaults to 0 and is changed only through the constructors or the setter.
   */
  private int vendorCode_;
  private String accountId_;
  private String clientEncoding_;
  private String databaseEncoding_;

  // ****************************************************************
  // constants
  //

  public static final String LOG_NAME = "jdbc-connection";

  /**
   * Class name passed to Class.forName by every constructor that does not take a driver name.
   */
  private static final String ORA_DRIVER =
      "oracle.jdbc.driver.OracleDriver";

  /**
   * BEQ1 to BEQ4 are the fixed pieces of the bequeath descriptor, with the home and SID inserted
   * between them by getBequethUrl.
   */
  private static final String BEQ1 = "(DESCRIPTION=(ADDRESS=(PROTOCOL=beq)(PROGRAM=";
  /**
   * File.separator makes the program path <home>/bin/oracle on Unix and <home>\bin\oracle on
   * Windows.
   */
  private static final String BEQ2 = File.separator + "bin" + File.separator +
                                     "oracle" + ")(ARGV0=oracle";
  private static final String BEQ3 = ")(ARGS='(DESCRIPTION=(LOCAL=YES)(ADDRESS=(PROTOCOL=beq)))'))(CONNECT_DATA=(SID=";
  private static final String BEQ4 = ")))";
}
