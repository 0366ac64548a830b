package com.garralin.landteam.landcloud.service.datatransfer.support;

import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Map;

/**
 * Helpers of the SQLite export: the db template, the insert statement parts and the values.
 */
public class ExportDataUtils {

    /**
     * Copies the class-path db template into dir (created if absent) as fileName, or under the
     * template's own name when fileName is null; returns the copy's path.
     */
    public static String copyDataBaseFile(String dir, String template, String fileName) throws IOException {
        File dest = new File(dir, fileName == null ? template : fileName);
        dest.getParentFile().mkdirs();
        try (InputStream in = ExportDataUtils.class.getResourceAsStream("/" + template)) {
            Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return dest.getAbsolutePath();
    }

    /** The quoted column list of an insert, e.g. 'f_id','f_name'. */
    public static String getInsertFields(String[] fields) {
        return fields.length == 0 ? "" : "'" + String.join("','", fields) + "'";
    }

    /** One ? per column, comma separated. */
    public static String getQuestionMark(String[] fields) {
        return String.join(",", Collections.nCopies(fields.length, "?"));
    }

    /** Binds the map's value of field as text (null stays null). */
    public static void setStringData(PreparedStatement pre, Map<String, Object> map, String field, int index) throws SQLException {
        Object value = map.get(field);
        pre.setString(index, value == null ? null : value.toString());
    }

    /** Closes the statement and the connection and releases the db file; safe to call twice. */
    public static void closeConn(SqlliteConnTool connTool, Connection conn, PreparedStatement ps) throws SQLException {
        if (ps != null) {
            ps.close();
        }
        if (conn != null) {
            conn.close();
        }
        if (connTool != null) {
            connTool.Dispose();
        }
    }
}
