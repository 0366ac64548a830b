package com.garralin.landteam.landcloud.service.util.hdfs;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.StringJoiner;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * Copies rows of database tables into a SQLite db, &lt;dir&gt;/&lt;name of dir&gt;.db, for the exchange
 * package of a cloud calculation. Columns are copied by name; numbers and bytes keep their type,
 * every other value is stored as its text.
 */
public class DBbuilder {

    private final File dbFile;

    private JdbcTemplate jdbcTemplate;

    public DBbuilder(String dir) {
        this.dbFile = new File(dir, new File(dir).getName() + ".db");
    }

    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * @param where the rest of the select, e.g. "where f_taskid = 'x'"
     */
    public void appendTable(String table, String where) {
        jdbcTemplate.query("select * from " + table + " " + where, (ResultSetExtractor<Void>) rs -> {
            ResultSetMetaData meta = rs.getMetaData();
            StringJoiner columns = new StringJoiner(", ");
            StringJoiner marks = new StringJoiner(", ");
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                columns.add("\"" + meta.getColumnName(i) + "\"");
                marks.add("?");
            }
            try (Connection conn = DriverManager.getConnection("jdbc:sqlite:" + dbFile.getAbsolutePath());
                 Statement st = conn.createStatement()) {
                st.execute("create table if not exists \"" + table + "\" (" + columns + ")");
                try (PreparedStatement insert = conn.prepareStatement("insert into \"" + table + "\" (" + columns + ") values (" + marks + ")")) {
                    while (rs.next()) {
                        for (int i = 1; i <= meta.getColumnCount(); i++) {
                            Object value = rs.getObject(i);
                            insert.setObject(i, value == null || value instanceof Number || value instanceof byte[] ? value : value.toString());
                        }
                        insert.executeUpdate();
                    }
                }
            }
            return null;
        });
    }
}
