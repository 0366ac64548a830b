/*
 * Static helpers that build SQL text by joining table, column and sequence names into strings and
 * run it through the given JdbcTemplate. They cover adding an auto-numbered column, checking for
 * columns or tables, adding columns and dropping a table; the existence and drop checks report
 * failure as false rather than throwing.
 */
package com.garralin.landteam.landcloud.service.util;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.jdbc.support.rowset.SqlRowSetMetaData;

public class TableUtil {

    /**
     * Runs three statements in order: the sequence must exist before the column default can call
     * nextval on it, and OWNED BY then ties its lifetime to the new column.
     */
    public static void createSequence(String table, String field, String sqquenceName, JdbcTemplate jdbcTemplate) {
        //创建自增序列
        jdbcTemplate.execute("CREATE SEQUENCE " + sqquenceName);
        //为table表添加以该序列自增的字段
        jdbcTemplate.execute("alter table " + table + " add " + field + " integer NOT NULL DEFAULT nextval('"+sqquenceName+"')");
        //将序列关联到该字段
        jdbcTemplate.execute("ALTER SEQUENCE " + sqquenceName + " OWNED BY " + table + "." + field);
    }

    /**
     * The "where 1=2" query returns no rows but still carries column metadata; names are compared
     * ignoring case.
     */
    public static boolean hasField(String table, String field, JdbcTemplate jdbcTemplate) {
        boolean hasAidField = false;
        SqlRowSet sqlRowSet = jdbcTemplate.queryForRowSet("select * from " + table + " where 1=2");
        SqlRowSetMetaData metaData = sqlRowSet.getMetaData();
        for (int i = 1; i <= metaData.getColumnCount(); i++) {
            String colName = metaData.getColumnName(i);
            if (colName.equalsIgnoreCase(field)) {
                hasAidField = true;
                break;
            }
        }
        return hasAidField;
    }

    /**
     * Without an explicit type the new column is varchar(50).
     */
    public static void addField(String table, String field, JdbcTemplate jdbcTemplate) {
        jdbcTemplate.execute("alter table " + table + " add "+ field +" varchar(50)");
    }

    public static void addField(String table, String field,String fieldType, JdbcTemplate jdbcTemplate) {
        jdbcTemplate.execute("alter table " + table + " add "+ field +" "+ fieldType);
    }

    /**
     * Any exception, not only a missing table, is reported as false.
     */
    public static boolean tableExist(String table, JdbcTemplate jdbcTemplate) {
        try {
            jdbcTemplate.queryForMap("select count(*) from " + table + " where 1=2");
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
    /**
     * "if exists" keeps a missing table from being an error; any other failure returns false.
     */
    public static boolean dropTable(String table, JdbcTemplate jdbcTemplate) {
        try {
            jdbcTemplate.execute("drop table if exists " + table);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
}
