/*
 * Wraps a single JDBC statement on a JdbcConnection. One of the prepare methods must run first,
 * because execute and executeUpdate use the statement it stores; close then releases it.
 */
package oracle.security.datval.dvca.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Holds one statement, prepared or callable, on a JdbcConnection.
 */
public class JdbcStatement
{
  /**
   * Constructor
   */
  public JdbcStatement(JdbcConnection connection)
  {
    connection_ = connection;
  }

  public void prepareStatement(String sql) throws SQLException
  {
    statement_ = connection_.getConnection().prepareStatement(sql);
  }

  public void prepareCall(String sql) throws SQLException
  {
    // prepareCall returns a CallableStatement, which is a PreparedStatement subtype, so both
    // methods share the one field.
    statement_ = connection_.getConnection().prepareCall(sql);
  }

  public boolean execute() throws SQLException
  {
    return (statement_.execute());
  }

  public int executeUpdate() throws SQLException
  {
    return (statement_.executeUpdate());
  }

  /**
   * close
   */
  public void close()
  {
    try
    {
      if (null != (statement_))
      {
        (statement_).close();
      }
    }
    catch (SQLException e)
    {
      // A failed close is only printed to standard error, so callers never see it thrown.
      System.err.println("close(exception)" + e.getMessage());
    }
  }

  // private implementation variables
  //
  private JdbcConnection connection_;
  private PreparedStatement statement_;
}
