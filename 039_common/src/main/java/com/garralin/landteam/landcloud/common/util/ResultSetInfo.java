/*
 * Bundles one ResultSet with the Statements that produced it, so a single close, for example in
 * try-with-resources, releases them together. put overwrites the held result set, and close
 * handles only the last one stored.
 */
package com.garralin.landteam.landcloud.common.util;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询结果集及产生它的语句
 */
public class ResultSetInfo implements AutoCloseable {

    private final List<Statement> statements = new ArrayList<>();
    private ResultSet resultSet;

    public void add(Statement statement) {
        statements.add(statement);
    }

    public void put(ResultSet resultSet) {
        this.resultSet = resultSet;
    }

    public ResultSet getResultSet() {
        return resultSet;
    }

    /**
     * Closes the result set first, then the statements in the order they were added; a null result
     * set is skipped.
     */
    @Override
    public void close() throws SQLException {
        if (resultSet != null) {
            resultSet.close();
        }
        for (Statement statement : statements) {
            statement.close();
        }
    }
}
