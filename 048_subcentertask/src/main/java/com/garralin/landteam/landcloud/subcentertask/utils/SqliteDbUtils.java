/*
 * Builds and fills SQLite tables for exchange packages and reads them back. Table structure comes
 * from field-configuration rows, with geometry columns declared as text; inserts touch only
 * columns the table actually has; reads return every row as a map keyed by lower-case column name,
 * matching the names PostgreSQL reports, with date and timestamp columns read as Timestamp. Table
 * existence is checked through sqlite_master.
 */
package com.garralin.landteam.landcloud.subcentertask.utils;

import com.garralin.landteam.customtask.util.TskTaskBizDBUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 交换用sqlite数据库的建表、写入与读取
 */
public class SqliteDbUtils {

    /**
     * 根据字段结构(tbtsk_fields/jc_clue_fields)生成sqlite建表语句，空间字段以EWKT文本保存
     */
    public static String createTableSqlByFields(List<Map<String, Object>> fields, String tableName) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(tableName).append(" (");
        for (Map<String, Object> field : fields) {
            String fieldType = field.get("f_fieldtype") == null ? null : field.get("f_fieldtype").toString();
            String type = TskTaskBizDBUtil.getDBType(fieldType);
            // Where TskTaskBizDBUtil maps a type to geometry, the column is declared text so it
            // can hold the value's textual form.
            if ("geometry".equals(type)) {
                type = "text";
            }
            sql.append(field.get("f_fieldname")).append(" ").append(type).append(", ");
        }
        // Drops the last ", "; with an empty field list this would cut into the header instead, so
        // at least one field is expected.
        sql.setLength(sql.length() - 2);
        sql.append(")");
        return sql.toString();
    }

    /**
     * 将数据写入sqlite表，只写入表中存在的列；空间字段写入其文本
     */
    public static void insertDataIntoSqlite(String tableName, List<Map<String, Object>> dataList, Connection connection, List<String> shapeFields) throws SQLException {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        Set<String> columns = new HashSet<>();
        try (Statement stmt = connection.createStatement();
             ResultSet rs = stmt.executeQuery("PRAGMA table_info(" + tableName + ")")) {
            while (rs.next()) {
                columns.add(rs.getString("name").toLowerCase());
            }
        }
        for (Map<String, Object> data : dataList) {
            List<String> keys = new ArrayList<>();
            // Each row builds its own column list, so rows with different key sets insert
            // correctly and a row with no known column is skipped.
            for (String key : data.keySet()) {
                if (columns.contains(key.toLowerCase())) {
                    keys.add(key);
                }
            }
            if (keys.isEmpty()) {
                continue;
            }
            StringBuilder sql = new StringBuilder("INSERT INTO ").append(tableName).append(" (");
            StringBuilder values = new StringBuilder("VALUES (");
            for (String key : keys) {
                sql.append(key).append(", ");
                values.append("?, ");
            }
            sql.setLength(sql.length() - 2);
            values.setLength(values.length() - 2);
            sql.append(") ").append(values).append(")");
            try (PreparedStatement ps = connection.prepareStatement(sql.toString())) {
                int index = 1;
                for (String key : keys) {
                    Object value = data.get(key);
                    if (value == null) {
                        ps.setNull(index, Types.NULL);
                    } else if (shapeFields.contains(key) || !(value instanceof Number || value instanceof java.util.Date
                            || value instanceof Boolean || value instanceof String || value instanceof byte[])) {
                        ps.setString(index, value.toString());
                    } else {
                        ps.setObject(index, value);
                    }
                    index++;
                }
                ps.executeUpdate();
            }
        }
    }

    /**
     * 读取sqlite表全部数据，列名小写(同pg)；声明为日期时间的列读为Timestamp
     */
    public static List<Map<String, Object>> readTableDataFromSqlite(Statement statement, String tableName) throws SQLException {
        List<Map<String, Object>> list = new ArrayList<>();
        try (ResultSet rs = statement.executeQuery("SELECT * FROM " + tableName)) {
            ResultSetMetaData meta = rs.getMetaData();
            int count = meta.getColumnCount();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= count; i++) {
                    // The declared type decides the re-read: for a column declared as timestamp or
                    // date a non-null value is fetched again with getTimestamp, so callers get a
                    // Timestamp rather than SQLite's stored form.
                    String typeName = meta.getColumnTypeName(i) == null ? "" : meta.getColumnTypeName(i).toLowerCase();
                    Object value = rs.getObject(i);
                    if (value != null && (typeName.startsWith("timestamp") || typeName.startsWith("date"))) {
                        value = rs.getTimestamp(i);
                    }
                    // LinkedHashMap keeps the table's column order within each row.
                    row.put(meta.getColumnName(i).toLowerCase(), value);
                }
                list.add(row);
            }
        }
        return list;
    }

    /**
     * 判断sqlite表是否存在
     */
    public static boolean tableExistsInSqlite(String tableName, Statement statement) throws SQLException {
        // Single quotes in the name are doubled so the name stays inside the string literal.
        try (ResultSet rs = statement.executeQuery("SELECT count(1) FROM sqlite_master WHERE type='table' AND name='"
                + tableName.replace("'", "''") + "'")) {
            return rs.next() && rs.getInt(1) > 0;
        }
    }
}
