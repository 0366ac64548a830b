/*
 * Opens one JDBC connection to a SQLite file, reuses it and runs queries on it. getConnection
 * opens the connection lazily and reopens it after it has been closed. doQuery hands back the
 * statement and result set in a ResultSetInfo that the caller must close, while the connection
 * stays open until Dispose. isTableExists and closeAll work only on the resources passed to them.
 */
package com.garralin.landteam.landcloud.common.util.orm;

import com.garralin.landteam.landcloud.common.util.ResultSetInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * SQLite数据库文件的连接工具：按文件路径打开连接，执行查询，关闭资源
 */
public class SqlliteConnTool {

    private final String filePath;
    private Connection connection;

    public SqlliteConnTool(String filePath) {
        this.filePath = filePath;
    }

    /**
     * synchronized so that two threads calling at the same time do not both open a connection.
     */
    public synchronized Connection getConnection() throws SQLException {
        if (connection == null || connection.isClosed()) {
            connection = DriverManager.getConnection("jdbc:sqlite:" + filePath);
        }
        return connection;
    }

    /**
     * 执行查询，结果集与语句由返回的 ResultSetInfo 持有，用毕调用其 close
     */
    public ResultSetInfo doQuery(String sql) throws SQLException {
        Statement statement = getConnection().createStatement();
        ResultSetInfo info = new ResultSetInfo();
        info.add(statement);
        // If executeQuery fails, the statement is closed here, because the caller never receives
        // the info that holds it. A close failure is attached as suppressed, so the query error is
        // the one thrown.
        try {
            info.put(statement.executeQuery(sql));
        } catch (SQLException e) {
            try {
                statement.close();
            } catch (SQLException closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        return info;
    }

    public static boolean isTableExists(Statement statement, String tableName) throws SQLException {
        // The table name goes inside single quotes in the SQL text; a count above zero means the
        // table exists.
        try (ResultSet rs = statement.executeQuery("select count(*) from sqlite_master where type='table' and name='" + tableName + "'")) {
            // Only the result set is closed; the statement passed in stays open for the caller.
            return rs.next() && rs.getInt(1) > 0;
        }
    }

    /**
     * Closes the result set, then the statement, then any extra statements, then the connection,
     * skipping nulls. The first SQLException stops the remaining closes and is rethrown as
     * IllegalStateException.
     */
    public void closeAll(Connection conn, Statement statement, ResultSet rs, Statement... others) {
        try {
            if (rs != null) {
                rs.close();
            }
            if (statement != null) {
                statement.close();
            }
            for (Statement other : others) {
                if (other != null) {
                    other.close();
                }
            }
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * 关闭持有的连接
     */
    public void Dispose() throws SQLException {
        if (connection != null && !connection.isClosed()) {
            connection.close();
        }
        // Cleared so that the next getConnection opens a fresh connection.
        connection = null;
    }
}
