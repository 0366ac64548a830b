/*
 * Builds an SQLite file for data download. createDataBase makes the directory, opens a connection
 * through SqlliteConnTool on the file path and runs two CREATE TABLE statements: a "records" table
 * whose columns come from the caller's field list, and a fixed "medias" table. buildInsertSql
 * produces a parameterised insert over the same kind of field list. Static fields cache the media
 * field list and a media column-name mapping, each filled on first access. closeConn releases JDBC
 * objects and the tool independently, so one failure does not stop the rest.
 */
package com.garralin.landteam.customtask.service.util;

import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.util.TskTaskBizDBUtil;
import com.garralin.landteam.landcloud.common.util.base.FileUtil;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * 数据下载用的sqlite数据库文件生成工具类
 */
public class DataDownloadCreatDBUtil {

    /**
     * Starts empty, so the first call to mediaFields() fills it; after that the same list instance
     * is returned.
     */
    private static List<TbtskFields> mediaFields = new LinkedList<>();

    private static Map<String, String> mediaFieldMapping = new HashMap<>();

    /**
     * 创建数据库文件及其所在目录
     *
     * @param destDbFileDir 文件输出目录
     * @param fileName      文件名
     * @param recordFields  records表字段
     * @return 数据库文件路径，参数无效时返回空串
     */
    public static String createDataBase(String destDbFileDir, String fileName, List<TbtskFields> recordFields) throws SQLException {
        // Bad arguments return "" before any directory or file is touched, so callers must test
        // for the empty string.
        if (StringUtils.isBlank(destDbFileDir) || StringUtils.isBlank(fileName)) {
            return "";
        }
        if (recordFields == null || recordFields.size() == 0) {
            return "";
        }

        String destFileName = "";
        //文件目录处理
        FileUtil.creatDirectoryIfNotExist(destDbFileDir);
        // For example, directory "/data/out" and name "a.db" give "/data/out/a.db" on a Unix
        // system.
        destFileName = destDbFileDir + File.separator + fileName;

        //创建数据库文件
        SqlliteConnTool tool = null;
        Connection conn = null;
        Statement statement = null;
        try {
            tool = new SqlliteConnTool(destFileName);
            conn = tool.getConnection();
            statement = conn.createStatement();
            //创建record 表
            String recordSql = getCreateRecordTableSql("records", recordFields);
            // The table name is fixed and the field list was already checked, so this statement is
            // always non-blank here.
            if (StringUtils.isNotBlank(recordSql)) {
                statement.execute(recordSql);
            }

            //创建media 表
            String mediaSql = getCreateMediaTableSql("medias");
            if (StringUtils.isNotBlank(mediaSql)) {
                statement.execute(mediaSql);
            }
            closeConn(tool, conn, null, statement);
        } catch (Exception e) {
            throw e;
        } finally {
            closeConn(tool, conn, null, statement);
        }
        // Returned only after both tables were created; any SQL failure propagates instead.
        return destFileName;

    }

    /**
     * 生成插入sql
     */
    public static String buildInsertSql(String tableName, List<TbtskFields> recordFields) {

        // Fields with blank names are skipped in both the column list and the placeholder list, so
        // the two counts always match. For table "records" and fields id and name the result is
        // "insert into records( id,name) values (?,?)".
        if (recordFields == null || recordFields.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder("insert into ");
        sb.append(tableName).append("( ");
        int index = 0;
        //插入全部字段
        if (recordFields != null && recordFields.size() > 0) {
            for (TbtskFields field : recordFields) {
                if (StringUtils.isNotBlank(field.getfFieldname())) {
                    // index counts written columns, so a comma goes only before the second and
                    // later names even when earlier fields were skipped.
                    if (index != 0) {
                        sb.append(",");
                    }
                    sb.append(field.getfFieldname());
                    index++;
                }
            }
        }
        sb.append(") values (");
        index = 0;
        //插入全部字段
        if (recordFields != null && recordFields.size() > 0) {
            for (TbtskFields field : recordFields) {
                if (StringUtils.isNotBlank(field.getfFieldname())) {
                    if (index != 0) {
                        sb.append(",");
                    }
                    sb.append("?");
                    index++;
                }
            }
        }
        sb.append(")");
        return sb.toString();
    }


    /***
     * 关闭数据库连接及文件
     */
    public static void closeConn(SqlliteConnTool connPool, Connection conn, PreparedStatement ps, Statement statement) {

        // Each resource is closed in its own try, in the order prepared statement, statement,
        // connection, tool; a failure is only printed, and null arguments are skipped.
        if (ps != null) {
            try {
                ps.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (statement != null) {
            try {
                statement.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // The tool is disposed last, after the connection taken from it has been closed.
        if (connPool != null) {
            try {
                connPool.Dispose();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建record 表
     */
    public static String getCreateRecordTableSql(String tableName, List<TbtskFields> fields) {
        // Each field emits "name type(len,prec) ," and the list always ends with a primary key on
        // "id", so the field list is expected to contain an id column. Unlike buildInsertSql,
        // blank names are not skipped here.
        if (StringUtils.isBlank(tableName)) {
            return "";
        }

        if (fields == null || fields.size() == 0) {
            return "";
        }

        StringBuffer sb = new StringBuffer("CREATE TABLE ");
        sb.append(tableName).append("(");
        for (TbtskFields tf : fields) {
            sb.append(tf.getfFieldname()).append(" ");

            //字段类型，空间字段存为text
            if ("geometry".equals(tf.getfFieldtype())) {
                sb.append("text");
            } else if ("geometry".equals(TskTaskBizDBUtil.getDBType(tf.getfFieldtype()))) {
                sb.append("text");
            } else {
                sb.append(TskTaskBizDBUtil.getDBType(tf.getfFieldtype()));
            }

            //字段长度及精度
            if (tf.getfLength() != null) {
                if (tf.getfPrecision() != null) {
                    sb.append("(").append(tf.getfLength()).append(",").append(tf.getfPrecision()).append(")");
                } else {
                    sb.append("(").append(tf.getfLength()).append(")");
                }
            }
            sb.append(" ");
            sb.append(",");
        }
        // The trailing comma left by the last field is consumed by this clause, so a single field
        // yields "CREATE TABLE records(shape text ,PRIMARY KEY ("id"));".
        sb.append("PRIMARY KEY (\"id\")");
        sb.append(");");
        return sb.toString();
    }


    /**
     * media表字段，首次调用时生成
     */
    public static List<TbtskFields> mediaFields() {
        // Rebuilt only while null or empty; getMediaSchemaFields returns 12 entries, so the random
        // UUIDs it assigns stay the same across later calls.
        if (mediaFields == null || mediaFields.isEmpty()) {
            mediaFields = getMediaSchemaFields();
        }
        return mediaFields;
    }


    /**
     * media表字段映射，首次调用时生成
     */
    public static Map<String, String> mediaFieldMapping() {
        // Same lazy fill as mediaFields; the mapping built once is shared by all callers.
        if (mediaFieldMapping == null || mediaFieldMapping.isEmpty()) {
            mediaFieldMapping = getMediaFieldMapping();
        }
        return mediaFieldMapping;
    }


    /**
     * 获取media字段映射关系，目标表中需要有对应的字段
     */
    public static Map<String, String> getMediaFieldMapping() {
        // The keys are the same 12 column names used by getMediaSchemaFields and
        // getCreateMediaTableSql, so adding a media column means adding it in all three places.
        Map<String, String> result = new HashMap<>();
        result.put("id", "f_id");
        result.put("tbId", "f_galleryid");
        result.put("fj", "");
        result.put("zplx", "f_typetype");
        result.put("fjlx", "f_type");
        result.put("lon", "f_long");
        result.put("lat", "f_lat");
        result.put("username", "f_username");
        result.put("pssj", "f_time");
        result.put("psjd", "f_azimuth");
        result.put("metarecord", "f_videorecord");
        result.put("jym", "f_jym");

        return result;

    }

    /**
     * media表的固定字段
     */
    private static List<TbtskFields> getMediaSchemaFields() {
        // Each field gets a fresh random UUID, so two calls produce lists with different ids;
        // mediaFields() caches one list to keep them fixed.
        List<TbtskFields> results = new LinkedList<>();

        TbtskFields id = new TbtskFields(UUID.randomUUID().toString(), "id", "任务id", "varchar", 100, 0, 0);
        TbtskFields tbId = new TbtskFields(UUID.randomUUID().toString(), "tbId", "图斑id", "varchar", 100, 0, 0);
        TbtskFields fj = new TbtskFields(UUID.randomUUID().toString(), "fj", "附件", "blob", 0, 0, 0);
        TbtskFields zplx = new TbtskFields(UUID.randomUUID().toString(), "zplx", "照片类型", "INTEGER", 36, 0, 0);
        TbtskFields fjlx = new TbtskFields(UUID.randomUUID().toString(), "fjlx", "附件类型", "INTEGER", 36, 0, 0);
        TbtskFields lon = new TbtskFields(UUID.randomUUID().toString(), "lon", "经度", "REAL", 23, 7, 0);
        TbtskFields lat = new TbtskFields(UUID.randomUUID().toString(), "lat", "纬度", "REAL", 23, 7, 0);
        TbtskFields username = new TbtskFields(UUID.randomUUID().toString(), "username", "用户名", "TEXT", 0, 0, 0);
        TbtskFields pssj = new TbtskFields(UUID.randomUUID().toString(), "pssj", "拍摄时间", "VARCHAR", 255, 0, 0);
        TbtskFields psjd = new TbtskFields(UUID.randomUUID().toString(), "psjd", "拍摄角度", "REAL", 23, 7, 0);
        TbtskFields metareccord = new TbtskFields(UUID.randomUUID().toString(), "metarecord", "其他附件信息", "TEXT", 0, 0, 0);
        TbtskFields jym = new TbtskFields(UUID.randomUUID().toString(), "jym", "校验码", "TEXT", 0, 0, 0);

        // The add order matches the column order of the medias table, so an insert built from this
        // list lines up with that table.
        results.add(id);
        results.add(tbId);
        results.add(fj);
        results.add(zplx);
        results.add(fjlx);
        results.add(lon);
        results.add(lat);
        results.add(username);
        results.add(pssj);
        results.add(psjd);
        results.add(metareccord);
        results.add(jym);


        return results;
    }

    /**
     * 获取创建media表的sql
     */
    public static String getCreateMediaTableSql(String tableName) {

        // Only the table name varies; the column list is fixed text and the newlines inside it are
        // plain whitespace to SQLite.
        if (StringUtils.isBlank(tableName)) {
            return "";
        }

        StringBuffer sb = new StringBuffer("CREATE TABLE ");
        sb.append(tableName).append("(");
        sb.append("id VARCHAR(100),\n" +
                "tbId VARCHAR(100),\n" +
                "fj blob,\n" +
                "zplx INTEGER(16),\n" +
                "fjlx INTEGER (16),\n" +
                "lon REAL(23,7),\n" +
                "lat REAL(23,7),\n" +
                "username TEXT,\n" +
                "pssj VARCHAR(255),\n" +
                "psjd REAL(19,3),\n" +
                "metarecord TEXT,\n" +
                "jym TEXT,\n" +
                "PRIMARY key (id)");
        sb.append(");");

        return sb.toString();

    }
}
