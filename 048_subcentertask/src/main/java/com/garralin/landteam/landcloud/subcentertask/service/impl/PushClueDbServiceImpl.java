/*
 * Packages selected clue records into encrypted SQLite files, one per city code, and sends each
 * file to that city's registered receiving API. analysisRecordAndSearchData reads the task's JSON
 * parameters and loads the clue source, field and group metadata from the main database. It builds
 * a filter and gets the matching rows grouped by f_xzqdmcity from searchAndMakeMap. For each city,
 * CreateNewTaskDb writes the metadata and rows into a temporary SQLite file keyed with dbPassword,
 * uploads it to object storage and deletes the local copy. pushDbData then posts a signed download
 * URL to the receiver. A push record is inserted, begun and finished on ScRecordService for each
 * city, ending with status 2 on a code-200 reply and 3 on any failure path.
 */
package com.garralin.landteam.landcloud.subcentertask.service.impl;

import cn.hutool.http.HttpResponse;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.service.patrolclue.cluelibrary.impl.MJcClueServiceImpl;
import com.garralin.landteam.landcloud.subcentertask.dto.TaskDataDto;
import com.garralin.landteam.landcloud.subcentertask.service.OosTemporaryUrlService;
import com.garralin.landteam.landcloud.subcentertask.service.PushClueDbService;
import com.garralin.landteam.landcloud.subcentertask.service.ScRecordService;
import com.garralin.landteam.landcloud.subcentertask.utils.ConstantUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.PgDbUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.ScHttpUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.SqliteDbUtils;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.CuleQueryParam;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.sqlite.mc.SQLiteMCConfig;
import org.sqlite.mc.SQLiteMCSqlCipherConfig;

public class PushClueDbServiceImpl implements PushClueDbService {
    @Resource
    JdbcTemplate jdbcTemplate;

    //交换数据库的加密密码，上下级须一致
    @Value("${subCenter.dbPassword}")
    String dbPassword;
    /**
     * Local root under which each temporary SQLite file is written before upload and deletion.
     */
    @Value("${project.uploadDir}")
    String uploadDir;
    /**
     * Used both as the subdirectory under uploadDir and as the object storage key prefix, so the
     * local path and the uploaded key share the same "scclue/<dbName>" tail.
     */
    final String key_pre = "scclue/";
    @Autowired
    MJcClueServiceImpl jcClueService;
    @Autowired
    DefaultOssOperatorService stsService;
    @Autowired
    ScRecordService scRecordService;
    @Autowired
    OosTemporaryUrlService oosTemporaryUrlService;

    @Override
    public void analysisRecordAndSearchData(TaskRecord taskRecord) throws Exception {
        // The param JSON is expected to carry a culeQueryParam object, serialized as a string, and
        // a filterType of checkFilter or conditionFilter.
        JSONObject paramsObject = JSONObject.parseObject(taskRecord.getParam());
        String password = dbPassword;
        String where = "";
        String sourcId = "";
        CuleQueryParam culeQueryParam = JSONObject.parseObject(paramsObject.getString("culeQueryParam"), CuleQueryParam.class);
        sourcId = culeQueryParam.getSourceId();
        String sourceSql = "select * from jc_clue_source where f_id=?";
        // An unknown source id aborts the whole task before any push record is created.
        List<Map<String, Object>> sourceList = jdbcTemplate.queryForList(sourceSql, sourcId);
        if (sourceList == null || sourceList.isEmpty()) {
            throw new Exception("未找到线索信息");
        }
        // Only the first matching source row is used; its f_tablename names the Postgres table
        // holding the clue rows.
        String tableName = sourceList.get(0).get("f_tablename").toString();
        if (StringUtils.isEmpty(tableName)) {
            throw new Exception("没有找到对应的表名");
        }
        String fieldSql = "select * from jc_clue_fields where f_tableid=?";
        // Fields are looked up by f_tableid equal to the source id, while groups below are looked
        // up by table name.
        List<Map<String, Object>> tableFields = jdbcTemplate.queryForList(fieldSql, sourcId);

        String groupSql = "select * from jc_clue_group where f_tablename=?";
        List<Map<String, Object>> groups = jdbcTemplate.queryForList(groupSql, tableName);
        List<String> shapeFields = new ArrayList<>();
        List<String> allFieldNames = new ArrayList<>();
        // Set only when the table defines an f_push column (case-insensitive), so tables without
        // it are never updated after pushing.
        Boolean havePushFlag = false;
        // Every field name goes into the select list, and fields whose f_fieldtype is "9" are also
        // kept in shapeFields, which are passed to both the select generator and the SQLite
        // insert.
        for (Map<String, Object> fields : tableFields) {
            String fieldName = fields.get("f_fieldname").toString();
            String fieldType = fields.get("f_fieldtype").toString();
            if ("9".equals(fieldType)) {
                shapeFields.add(fieldName);
            }

            if ("f_push".equalsIgnoreCase(fieldName)) {
                havePushFlag = true;
            }

            allFieldNames.add(fieldName);

        }

        if ("checkFilter".equalsIgnoreCase(paramsObject.getString("filterType"))) {
            String tbids = culeQueryParam.getTbIds();
            if (StringUtils.isEmpty(tbids)) {
                throw new Exception("未选择任何线索图斑数据");
            }
            // escape quotes so ids stay inside the SQL string literals
            List<String> ids = Arrays.asList(tbids.replace("'", "''").split(","));
            // For tbIds "a,b" this gives "'a','b'", and the filter becomes f_id = ANY(SELECT
            // unnest(ARRAY['a','b']))).
            String arr = "'" + StringUtils.join(ids, "','") + "'";
            where = "f_id = ANY(SELECT unnest(ARRAY[" + arr + "]))";
        } else if ("conditionFilter".equalsIgnoreCase(paramsObject.getString("filterType"))) {
            // Only the right element of the parsed pair is used as the WHERE text; a non-blank
            // conditionFilter is then appended with "and".
            Pair<String, String> pair = jcClueService.parseQueryParameter(culeQueryParam);
            where = pair.getRight();
            if (StringUtils.isNotBlank(culeQueryParam.getConditionFilter())) {
                where = where + " and " + culeQueryParam.getConditionFilter();
            }
        } else {
            throw new Exception("查询参数错误");
        }
        // An empty result aborts the task before any per-city push record exists.
        Map<String, TaskDataDto> xzqData = searchAndMakeMap(tableName, where, allFieldNames, shapeFields);
        if (xzqData == null || xzqData.isEmpty()) {
            throw new Exception("没有找到任何线索图斑数据");
        }
        // Each city is handled independently: its push record is inserted first, and any exception
        // is recorded against that record so the loop continues with the next city.
        for (String xzqdm : xzqData.keySet()) {
            TaskDataDto taskDataDto = xzqData.get(xzqdm);
            String pushRecordId = scRecordService.insertPushRecord(taskRecord.getId(), xzqdm, taskDataDto.getTaskData().size(), taskRecord.getUserid(), ConstantUtils.CLUE_PUSH_CODE);
            try {
                String url = CreateNewTaskDb(password, xzqdm, sourceList, tableFields, groups, shapeFields, tableName, taskDataDto);
                String apiPath = PgDbUtils.getPushApiPath(xzqdm, ConstantUtils.CLUE_PUSH_CODE, jdbcTemplate);
                // The record is begun with the uploaded file reference and the API path, before
                // the receiver is contacted.
                scRecordService.beginPushRecord(pushRecordId, new Timestamp(System.currentTimeMillis()), url, apiPath);
                // Rows are marked f_push=1 as soon as the file is uploaded, even when no API is
                // registered or the later POST reports failure.
                if (havePushFlag) {
                    updateClueTbFlag(taskDataDto.getTaskData(), tableName);
                }
                // With no registered API for this city, the record is closed with status 3 and the
                // upload reference, and no request is sent.
                if (StringUtils.isBlank(apiPath)) {
                    scRecordService.finishPushRecordUrl(pushRecordId, new Timestamp(System.currentTimeMillis()), "未注册数据接收接口或接口已失效", 3, url);
                    continue;
                }
                pushDbData(url, apiPath, pushRecordId, taskDataDto.getTaskData().size(), xzqdm, ConstantUtils.CLUE_PUSH_CODE);
            } catch (Exception ex) {

                // Any failure in building, uploading, marking or posting ends this city's record
                // with status 3 and the exception message.
                scRecordService.finishPushRecord(pushRecordId, new Timestamp(System.currentTimeMillis()), ex.getMessage(), 3);
            }
        }
    }

    /**
     * Builds one single-element parameter array per row from its f_id and runs them as one JDBC
     * batch; the table name comes from the clue source metadata.
     */
    private void updateClueTbFlag(List<Map<String, Object>> tbData, String tableName) {
        String sql = "update " + tableName + " set f_push=1 where f_id=?";
        List<Object[]> params = new ArrayList<>();
        for (Map<String, Object> map : tbData) {
            List<Object> rowParams = new ArrayList<>();
            rowParams.add(map.get("f_id"));
            params.add(rowParams.toArray());

        }

        jdbcTemplate.batchUpdate(sql, params);
    }

    /**
     * Runs one query over the whole table and splits the rows by city code; a blank filter becomes
     * "1=1", which selects every row.
     */
    private Map<String, TaskDataDto> searchAndMakeMap(String tableName, String where, List<String> allFieldNames, List<String> shapeFields) {
        Map<String, TaskDataDto> res = new HashMap<>();
        if (StringUtils.isEmpty(where)) {
            where = "1=1";
        }
        String taskSql = PgDbUtils.generateSelectSql(tableName, " tb", allFieldNames, shapeFields, where);
        List<Map<String, Object>> taskData = jdbcTemplate.queryForList(taskSql);
        // group the rows by city code
        for (Map<String, Object> map : taskData) {
            // Rows are grouped by f_xzqdmcity; a HashMap accepts a null key, so rows without a
            // city code form their own group.
            String xzqdm = (String) map.get("f_xzqdmcity");
            TaskDataDto taskDataDto = res.get(xzqdm);
            if (taskDataDto == null) {
                // Only the first list is filled here; the second is left empty.
                taskDataDto = new TaskDataDto(new ArrayList<>(), new ArrayList<>());
                res.put(xzqdm, taskDataDto);
            }
            taskDataDto.getTaskData().add(map);
        }
        return res;
    }

    /**
     * Builds, encrypts and uploads one city's SQLite file and returns the value from
     * sendObject2Oss, which the caller stores as the push record URL.
     */
    public String CreateNewTaskDb(String password, String xzqdm, List<Map<String, Object>> sourceList, List<Map<String, Object>> tableFields, List<Map<String, Object>> groups, List<String> shapeFields, String tableName, TaskDataDto taskDataDto) throws SQLException {
        // The city code plus the current milliseconds keep file names distinct, e.g.
        // SCPUSHCLUE_<xzqdm>_<millis>.db.
        String dbName = "SCPUSHCLUE_" + xzqdm + "_" + System.currentTimeMillis() + ".db";
        // key_pre ends with "/", so the path is uploadDir, a separator, "scclue/" and then the
        // file name.
        String dir = uploadDir + File.separator + key_pre;
        File downdirectory = new File(dir);
        if (!downdirectory.exists()) {
            downdirectory.mkdirs();
        }
        String path = dir + dbName;
        String dbPath = "jdbc:sqlite:" + path;
        Connection connection = null;
        Statement statement = null;
        try {
            // The file is created with SQLCipher version 3 default settings and dbPassword as the
            // key, so the receiver needs the same password and cipher settings to open it.
            SQLiteMCConfig config = SQLiteMCSqlCipherConfig.getV3Defaults().withKey(password).build();
            connection = DriverManager.getConnection(dbPath, config.toProperties());
            statement = connection.createStatement();
            // The order matters: the three metadata tables are created and filled first, then the
            // data table is created from the field metadata, and only then are the clue rows
            // inserted with their shape fields.
            createBaseTable(statement);
            insertBaseTableIntoSqlite(connection, sourceList, tableFields, groups);
            statement.execute(SqliteDbUtils.createTableSqlByFields(tableFields, tableName));
            SqliteDbUtils.insertDataIntoSqlite(tableName, taskDataDto.getTaskData(), connection, shapeFields);
            // The upload happens inside the try block, so a failed upload propagates as an
            // exception like any SQLite error.
            String key = key_pre + dbName;
            File file = new File(path);
            return stsService.sendObject2Oss(key, file);
        } catch (Exception ex) {
            // Rethrows unchanged; the finally block below still runs first.
            throw ex;
        } finally {
            // Close errors are printed and swallowed so that cleanup continues and the original
            // result or exception is kept.
            if (null != statement) {
                try {
                    statement.close();
                } catch (SQLException e) {
                    //捕获sql异常
                    e.printStackTrace();
                }
            }
            if (null != connection) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    //捕获sql异常
                    e.printStackTrace();
                }
            }
            // The local file is removed whether or not the build and upload succeeded, leaving
            // only the uploaded object.
            File dbFile = new File(path);
            if (dbFile.exists()) {
                if (dbFile.delete()) {
                    System.out.println("Database file deleted successfully: " + path);
                } else {
                    System.err.println("Failed to delete database file: " + path);
                }
            }
        }
    }

    /**
     * Sends the receiver a JSON body with the push code, a temporary signed file URL, the push
     * record id, the row count and the city code, then closes the record from the reply.
     */
    private void pushDbData(String url, String apiPath, String recordId, Integer count, String xzqdm, Integer code) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        // The stored reference is turned into a temporary signed URL so the receiver can download
        // the file without its own storage credentials.
        String tempPath = oosTemporaryUrlService.getTemporarySignedUrl(null, url, null);
        jsonObject.put("filePath", tempPath);
        jsonObject.put("recId", recordId);
        jsonObject.put("count", count);
        jsonObject.put("xzqdm", xzqdm);
        HttpResponse response = ScHttpUtils.executePostMethod(apiPath, null, "application/json", jsonObject.toJSONString());
        String res = ScHttpUtils.responseData(response);
        try {

            JSONObject resObject = JSONObject.parseObject(res);
            // The raw response text is saved as the record message, with status 2 when its "code"
            // is 200 and status 3 for any other code.
            if (resObject.getInteger("code") == 200) {
                scRecordService.finishPushRecord(recordId, new Timestamp(System.currentTimeMillis()), res, 2);

            } else {
                scRecordService.finishPushRecord(recordId, new Timestamp(System.currentTimeMillis()), res, 3);
            }
        } catch (Exception ex) {
            // Parse errors are rethrown to the caller, whose catch marks the record with status 3.
            throw ex;
        }

    }

    /**
     * Copies the source, field and group metadata rows into the SQLite base tables, passing an
     * empty shape-field list because none of these tables has geometry columns.
     */
    private void insertBaseTableIntoSqlite(Connection connection, List<Map<String, Object>> sourceList, List<Map<String, Object>> tableFields, List<Map<String, Object>> groups) throws SQLException {
        SqliteDbUtils.insertDataIntoSqlite("jc_clue_source", sourceList, connection, new ArrayList<>());
        SqliteDbUtils.insertDataIntoSqlite("jc_clue_fields", tableFields, connection, new ArrayList<>());
        SqliteDbUtils.insertDataIntoSqlite("jc_clue_group", groups, connection, new ArrayList<>());
    }

    /**
     * Must run before insertBaseTableIntoSqlite, because the inserts expect these three tables to
     * exist in the new file.
     */
    private void createBaseTable(Statement statement) throws SQLException {
        statement.execute(createJcClueSourceSql());
        statement.execute(createJcClueFieldsSql());
        statement.execute(createJcClueGroupSql());
    }

    /**
     * A fixed schema for the copied jc_clue_source rows, written as given rather than read from
     * the main database.
     */
    private String createJcClueSourceSql() {
        String sql = "CREATE TABLE jc_clue_source (\n" +
                "\tf_id varchar(36) NOT NULL PRIMARY KEY,\n" +
                "\tf_name varchar(64) NULL,\n" +
                "\tf_userid numeric NULL,\n" +
                "\tf_createtime varchar(50) NULL,\n" +
                "\tf_remark text NULL,\n" +
                "\tf_state int4 NULL,\n" +
                "\tf_tablename varchar(128) NULL,\n" +
                "\tf_order int4 NULL,\n" +
                "\tf_parentid varchar(50) NULL,\n" +
                "\tf_level int2 NULL,\n" +
                "\tf_templeid varchar(64) NULL,\n" +
                "\tf_isgroup int2 NULL,\n" +
                "\tf_showtype int2 NULL,\n" +
                "\tf_importtype varchar(64) NULL,\n" +
                "\tf_importfiletype varchar(64) NULL,\n" +
                "\tf_isneedtemple varchar(64) NULL,\n" +
                "\tf_appsid varchar(255) NULL,\n" +
                "\tf_clueclass int2 NULL,\n" +
                "\tf_aid int4 NULL,\n" +
                "\tf_class int2 NULL\n" +
                ");";
        return sql;
    }

    /**
     * A fixed schema for the copied jc_clue_fields rows, which also drive the data table's layout
     * in the SQLite file.
     */
    public String createJcClueFieldsSql() {
        String createTableSQL = "CREATE TABLE jc_clue_fields (\n" +
                "\tf_id varchar(64) NOT NULL PRIMARY KEY,\n" +
                "\tf_tablename varchar(128) NULL,\n" +
                "\tf_fieldname varchar(128) NULL,\n" +
                "\tf_alias varchar(200) NULL,\n" +
                "\tf_isprimary int4 NULL,\n" +
                "\tf_fieldtype varchar(20) NULL,\n" +
                "\tf_length int4 NULL,\n" +
                "\tf_precision int4 NULL,\n" +
                "\tf_nullable int4 NULL,\n" +
                "\tf_defaultvalue text NULL,\n" +
                "\tf_codetableid varchar(50) NULL,\n" +
                "\tf_remark text NULL,\n" +
                "\tf_order int4 NULL,\n" +
                "\tf_tableid varchar(128) NULL,\n" +
                "\tf_isbase int4 NULL,\n" +
                "\tf_isoutwork int4 NULL,\n" +
                "\tf_islistshow int4 NULL,\n" +
                "\tf_iswebcheck int4 NULL,\n" +
                "\tf_iswebedit int4 NULL,\n" +
                "\tf_isstatis int4 NULL,\n" +
                "\tf_metainfo text NULL,\n" +
                "\tf_displaytype int4 NULL,\n" +
                "\tf_unique int4 NULL,\n" +
                "\tf_fieldinneroutersys int4 NULL,\n" +
                "\tf_autoval text NULL,\n" +
                "\tf_rulereg text NULL,\n" +
                "\tf_unit varchar(128) NULL,\n" +
                "\tf_ismust int4 NULL,\n" +
                "\tf_diclevel int4 NULL,\n" +
                "\tf_ischopredic int4 NULL\n" +
                ");";
        return createTableSQL;
    }

    /**
     * A fixed schema for the copied jc_clue_group rows, which are selected by the clue table name.
     */
    private String createJcClueGroupSql() {
        String sql = "CREATE TABLE jc_clue_group (\n" +
                "\tf_id varchar(64) NOT NULL PRIMARY KEY,\n" +
                "\tf_fieldname varchar(128) NULL,\n" +
                "\tf_syscode varchar(128) NULL,\n" +
                "\tf_code int4 NULL,\n" +
                "\tf_groupcode varchar(128) NULL,\n" +
                "\tf_subgroupname varchar(128) NULL,\n" +
                "\tf_fieldid varchar(64) NULL,\n" +
                "\tf_controltype int4 NULL,\n" +
                "\tf_tip text NULL,\n" +
                "\tf_regexp text NULL,\n" +
                "\tf_grouporder int4 NULL,\n" +
                "\tf_casevalue text NULL,\n" +
                "\tf_biztype int4 NULL,\n" +
                "\tf_allowsort int2 NULL,\n" +
                "\tf_fieldorder int4 NULL,\n" +
                "\tf_alias varchar(200) NULL,\n" +
                "\tf_tablename varchar(64) NULL,\n" +
                "\tf_fieldtype varchar(128) NULL,\n" +
                "\tf_subgroupcode varchar(128) NULL,\n" +
                "\tf_connection text NULL,\n" +
                "\tf_tabmate text NULL,\n" +
                "\tf_visible int2 NULL,\n" +
                "\tf_itemgroupname varchar(255) NULL,\n" +
                "\tf_notnull int2 NULL\n" +
                ");";
        return sql;
    }
}
