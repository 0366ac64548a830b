/*
 * Builds an encrypted SQLite exchange file holding one record's data row and its approval history,
 * uploads it to object storage and posts a link to it to a registered receiving API, recording the
 * outcome on a push record. analysisRecordAndSearchData drives the flow: it reads ids from the
 * push record map, calls CreateNewTaskDb to assemble and upload the file, looks up the push API
 * path, marks the push as begun, then calls pushApproveDbData to send the link. CreateNewTaskDb
 * reads metadata and rows from PostgreSQL through the shared JdbcTemplate, writes them into a
 * timestamped file under uploadDir keyed by dbPassword, uploads it and deletes the local copy.
 * Exceptions raised inside the main try are caught and stored on the record with status 3.
 */
package com.garralin.landteam.landcloud.subcentertask.service.impl;

import cn.hutool.http.HttpResponse;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.subcentertask.dto.TaskDataDto;
import com.garralin.landteam.landcloud.subcentertask.service.OosTemporaryUrlService;
import com.garralin.landteam.landcloud.subcentertask.service.PushApproveDbService;
import com.garralin.landteam.landcloud.subcentertask.service.ScRecordService;
import com.garralin.landteam.landcloud.subcentertask.utils.ConstantUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.PgDbUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.ScHttpUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.SqliteDbUtils;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.sqlite.mc.SQLiteMCConfig;
import org.sqlite.mc.SQLiteMCSqlCipherConfig;

/**
 * Keeps no per-call mutable state: each push builds its own file name, connection and statement,
 * and the fields hold only configuration and injected collaborators.
 */
public class PushApproveDbServiceImpl implements PushApproveDbService {

    /**
     * Every PostgreSQL read in this class goes through this template, including object metadata,
     * field definitions, data rows and approval history.
     */
    @Resource
    JdbcTemplate jdbcTemplate;

    //交换数据库的加密密码，上下级须一致
    @Value("${subCenter.dbPassword}")
    String dbPassword;

    /**
     * Root folder for the temporary exchange file; key_pre is appended to it to form the working
     * directory.
     */
    @Value("${project.uploadDir}")
    String uploadDir;

    @Value("${subCenter.taskHandInApi}")
    String taskHandInApi;

    /**
     * Serves both as the subfolder under uploadDir and as the storage key prefix, so the local
     * path and the uploaded key both end in "sctask/" plus the same file name.
     */
    final String key_pre = "sctask/";

    @Autowired
    TskTaskBizService tskTaskBizService;
    @Autowired
    TaskRecordService taskRecordService;
    @Autowired
    DefaultOssOperatorService stsService;
    @Autowired
    ScRecordService scRecordService;
    @Autowired
    OosTemporaryUrlService oosTemporaryUrlService;

    @Override
    public void analysisRecordAndSearchData(Map<String, Object> taskRecord) throws Exception {
        // Read before the try so the catch can still finish this record; a missing id throws out
        // of the method before any record is touched.
        String pushRecordId = taskRecord.get("id").toString();
        try {
            //step1 获取接口地址与获取数据
            //2 获取record_id
            String taskId = taskRecord.get("record_id").toString();
            //3 获取tbid
            String tbid = taskRecord.get("bizid").toString();

            String xzqdm = taskRecord.get("push_xzqdm").toString();

            String password = dbPassword;

            // The file is built and uploaded before the API lookup, so the record keeps the file
            // URL even when no API is registered; if this throws, beginPushRecord is skipped and
            // the catch closes the record with status 3.
            String url = CreateNewTaskDb(password, xzqdm, taskId,tbid);
            // 获取推送接口地址
            String apiPath = PgDbUtils.getPushApiPath(xzqdm, ConstantUtils.APPROVE_PUSH_CODE, jdbcTemplate);
            //更新推送记录
            scRecordService.beginPushRecord(pushRecordId, new Timestamp(System.currentTimeMillis()), url, apiPath);

            // A blank path means no receiving API is registered for this xzqdm and push code; the
            // record is closed with status 3 and the URL kept, without any HTTP call.
            if (StringUtils.isBlank(apiPath)) {
                scRecordService.finishPushRecordUrl(pushRecordId, new Timestamp(System.currentTimeMillis()),
                        "未注册数据接收接口或接口已失效", 3, url);
                return;
            }

            // Sends count 1 in the payload; the response decides whether the record ends with
            // status 2 or 3.
            pushApproveDbData(url, apiPath, pushRecordId, 1, xzqdm);
        } catch (Exception ex) {
            // Exceptions from building, uploading, looking up or posting are not rethrown; the
            // message is stored on the record with status 3.
            scRecordService.finishPushRecord(pushRecordId, new Timestamp(System.currentTimeMillis()), ex.getMessage(), 3);
        }
    }

    /**
     * Posts the push code, a temporary signed link to the uploaded file, the record id, count and
     * xzqdm as JSON, then finishes the record with status 2 when the response JSON has code 200
     * and status 3 for any other code, storing the raw response text either way.
     */
    private void pushApproveDbData(String url, String apiPath, String recordId, Integer count, String xzqdm) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", ConstantUtils.APPROVE_PUSH_CODE);
        // The receiver gets a temporary signed link derived from the upload URL rather than the
        // URL itself.
        String tempPath = oosTemporaryUrlService.getTemporarySignedUrl(null, url, null);
        jsonObject.put("filePath", tempPath);
        jsonObject.put("recId", recordId);
        jsonObject.put("count", count);
        jsonObject.put("xzqdm", xzqdm);
        // 将款图斑的taskdata数据推送到汇总
        HttpResponse response = ScHttpUtils.executePostMethod(apiPath, null, "application/json", jsonObject.toJSONString());

        // 处理响应
        String res = ScHttpUtils.responseData(response);
        JSONObject resObject;
        try {
            resObject = JSONObject.parseObject(res);

            if (resObject.getInteger("code") == 200) {
                scRecordService.finishPushRecord(recordId, new Timestamp(System.currentTimeMillis()), res, 2);
            } else {
                scRecordService.finishPushRecord(recordId, new Timestamp(System.currentTimeMillis()), res, 3);
            }
        } catch (Exception ex) {
            // Rethrown unchanged so the caller's catch stores the parse error message with status
            // 3.
            throw ex;
        }
    }

    // 使用in id来查询data与子图班
    private Map<String, TaskDataDto> searchAndMakeMap(String tableName, String childTableName, Boolean haveChild, String where, List<String> allFieldNames, List<String> shapeFields) {
        // Groups main rows by f_xzqdmcity, each TaskDataDto holding those rows plus the child rows
        // whose f_splitedid matches one of them. Example: rows A and B in city X and C in city Y,
        // with A having two children, give X -> ([A, B], [A's two children]) and Y -> ([C], []).
        Map<String, TaskDataDto> res = new HashMap<>();

        // An empty filter becomes 1=1 so both the main query and the child subquery built from it
        // stay valid SQL and select every row.
        if (StringUtils.isEmpty(where)) {
            where = "1=1";
        }
        String taskSql = PgDbUtils.generateSelectSql(tableName, " tb", allFieldNames, shapeFields, where);

        Map<String, List<Map<String, Object>>> childMap = new HashMap<>();

        //查询图班原始数据
        List<Map<String, Object>> taskData = jdbcTemplate.queryForList(taskSql);
        if (haveChild) {
            //存在子图班 根据id in方式查询子图班表
            String childWhere = "f_splitedid in (select f_id from " + tableName + " tb where " + where + ")";
            childMap = getChildTaskMap(childTableName, childWhere, allFieldNames, shapeFields);
        }

        for (Map<String, Object> map : taskData) {
            String id = (String) map.get("f_id");
            String xzqdm = (String) map.get("f_xzqdmcity");

            // A row with a null f_xzqdmcity is grouped under a null key, which HashMap accepts.
            TaskDataDto taskDataDto = res.get(xzqdm);
            if (taskDataDto == null) {
                taskDataDto = new TaskDataDto(new ArrayList(), new ArrayList());
                res.put(xzqdm, taskDataDto);
            }
            taskDataDto.getTaskData().add(map);

            if (haveChild) {
                // Main rows without children have no entry in childMap, hence the null check.
                List<Map<String, Object>> childData = childMap.get(id);
                if (childData != null) {
                    taskDataDto.getChildTaskData().addAll(childData);
                }
            }
        }
        return res;
    }

    // 返回一张表中子图斑信息 Map<图班id，List<该图班的子图班>>
    private Map<String, List<Map<String, Object>>> getChildTaskMap(String childTableName, String where, List<String> allFieldNames, List<String> shapeFields) {
        // The parent's field lists are reused for the child table, so the generated select names
        // the same columns.
        String taskSql = PgDbUtils.generateSelectSql(childTableName, "", allFieldNames, shapeFields, where);
        List<Map<String, Object>> childData = jdbcTemplate.queryForList(taskSql);

        Map<String, List<Map<String, Object>>> res = new HashMap<>();
        // Buckets child rows by f_splitedid, keeping the query order within each parent's list.
        for (Map<String, Object> map : childData) {
            String id = (String) map.get("f_splitedid");
            List<Map<String, Object>> list = res.get(id);
            if (list == null) {
                list = new ArrayList<>();
                res.put(id, list);
            }
            list.add(map);
        }
        return res;
    }


    /**
     * Takes the task's first object table and its field definitions, fetches the row whose f_id
     * equals tbid, falling back to the table with the _child suffix when the main table has none,
     * writes it with base_info and the three approval history tables into a new
     * SQLCipher-encrypted SQLite file, uploads that file and returns the storage URL. The local
     * file is deleted in finally whether or not the upload succeeded.
     */
    public String CreateNewTaskDb(String password, String xzqdm, String taskId, String tbid) throws Exception {
        // 定义数据库文件路径
        String dbName = "SCAPPROVE_" + xzqdm + "_" + System.currentTimeMillis() + ".db";

        String dir = uploadDir + File.separator + key_pre;
        File downdirectory = new File(dir);
        if (!downdirectory.exists()) {
            downdirectory.mkdirs();
        }

        String path = dir + dbName;
        String dbPath = "jdbc:sqlite:" + path;
        Connection connection = null;
        Statement statement = null;
        String objectSql = "select * from tbtsk_objectinfo where f_taskid=?";
        // An empty result makes tables.get(0) throw IndexOutOfBoundsException, which reaches the
        // caller and is recorded as a failed push.
        List<Map<String, Object>> tables = jdbcTemplate.queryForList(objectSql, taskId);
        //利用第一个对象进行生成
        String tableName = tables.get(0).get("f_tablename").toString();

        String childTableName = tableName + "_child";

        String saveTableName = tableName;

        String fieldSql = "select * from tbtsk_fields where f_tablename=?";
        //查询建表所需的字段结构
        List<Map<String, Object>> tableFields = jdbcTemplate.queryForList(fieldSql, tableName);

        // Only used to decide whether the _child table may be searched when the main table has no
        // matching row.
        Boolean haveChild = PgDbUtils.tableExistsInPg(childTableName, jdbcTemplate);

        List<String> shapeFields = new ArrayList<>();
        List<String> allFieldNames = new ArrayList<>();
        // Fields whose f_fieldtype is "9" also go into shapeFields, which the select builder and
        // SQLite insert receive separately; every field, shape or not, is in allFieldNames.
        for (Map<String, Object> fields : tableFields) {
            String fieldName = fields.get("f_fieldname").toString();
            String fieldType = (fields.get("f_fieldtype").toString());
            if ("9".equals(fieldType)) {
                shapeFields.add(fieldName);
            }
            allFieldNames.add(fieldName);
        }
        // 转义单引号，防止拼接条件被注入
        String where = "f_id='" + tbid.replace("'", "''") + "'";
        String sqlTb = PgDbUtils.generateSelectSql(tableName, "", allFieldNames, shapeFields, where);

        List<Map<String, Object>> tbList = jdbcTemplate.queryForList(sqlTb);
        // When the row is found in the child table, saveTableName switches to the _child name, so
        // base_info and the SQLite data table both name the table the row came from.
        if (tbList.isEmpty()) {
            if (haveChild) {
                //表内数据为空时 检查一下子图斑的信息
                String sqlChild = PgDbUtils.generateSelectSql(childTableName, "", allFieldNames, shapeFields, where);
                tbList = jdbcTemplate.queryForList(sqlChild);
                saveTableName = childTableName;
                if (tbList.isEmpty()) {
                    throw new Exception("未找到数据");
                }
            } else {
                throw new Exception("未找到数据");
            }
        }

        try {
            // The file is encrypted with the SQLCipher version 3 defaults, keyed by dbPassword.
            SQLiteMCConfig config = SQLiteMCSqlCipherConfig.getV3Defaults()
                    .withKey(password)
                    .build();

            // Get the properties from the config and create the connection
            connection = DriverManager.getConnection(dbPath, config.toProperties());
            statement = connection.createStatement();
            //创建基础信息表
            createBaseTable(statement);
            List<Map<String, Object>> lsBase = new ArrayList<>();
            Map<String, Object> mapBase = new HashMap<>();
            mapBase.put("f_taskid", taskId);
            mapBase.put("f_tbid", tbid);
            mapBase.put("f_tablename", saveTableName);
            lsBase.add(mapBase);
            // base_info gets one row linking the task, tbid and the chosen table name; its primary
            // key on f_taskid allows one row per task in the file.
            SqliteDbUtils.insertDataIntoSqlite("base_info", lsBase, connection, new ArrayList<>());

            //创建数据表
            statement.execute(SqliteDbUtils.createTableSqlByFields(tableFields, saveTableName));

            //插入数据
            SqliteDbUtils.insertDataIntoSqlite(saveTableName, tbList, connection, shapeFields);

            // The three history copies share one transaction, so a failure in any of them rolls
            // back all three; base_info and the data table were written before autocommit was
            // turned off and are not undone.
            try {
                // 设置事务开始
                connection.setAutoCommit(false);
                // Each call reads from PostgreSQL through jdbcTemplate and writes to the SQLite
                // connection; only the columns the SQLite table has are copied.
                ApproveSave(tbid,taskId,"tbtsk_approve_record",connection);
                ApproveSave(tbid,taskId,"tbtsk_reject_record",connection);
                ApproveSave(tbid,taskId,"tbtsk_revoke_record",connection);
                // 提交事务
                connection.commit();
            } catch (SQLException e) {
                // 捕获异常时，进行回滚
                if (connection != null) {
                    try {
                        // Rollback failures are only printed so the original SQLException is the
                        // one rethrown.
                        connection.rollback();
                    } catch (SQLException ex) {
                        ex.printStackTrace(); // 处理回滚过程中的异常
                    }
                }
                // 抛出异常或记录日志
                throw e;
            }

            String key = key_pre + dbName;
            File file = new File(path);
            // 读取文件并作为推送
            String url = stsService.sendObject2Oss(key, file);
            return url;
        } catch (Exception ex) {
            throw ex;
        } finally {
            // 关闭资源
            if (null != statement) {
                try {
                    statement.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (null != connection) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // 删除数据库文件
            File dbFile = new File(path);
            // Deletion runs on success and on failure alike; a failed delete is only reported on
            // stderr and leaves the file in the sctask folder.
            if (dbFile.exists()) {
                if (dbFile.delete()) {
                    System.out.println("Database file deleted successfully: " + path);
                } else {
                    System.err.println("Failed to delete database file: " + path);
                }
            }
        }
    }

    //将某一步骤的审核信息插入
    private void ApproveSave(String tbid, String taskid, String tableName, Connection connection) throws SQLException {

        // tableName is concatenated into the SQL; the callers pass the three fixed history table
        // names, which also exist under the same names in the SQLite file.
        String sqlSearch = "select * from " + tableName + " where f_taskid=? and f_tbid=?";

        List<Map<String, Object>> dataList = jdbcTemplate.queryForList(sqlSearch, taskid, tbid);
        // With no matching rows nothing is written, so that SQLite table stays empty in the file.
        if (dataList == null || dataList.isEmpty()) {
            // 如果数据为空，直接返回
            return;
        }
        // 只写入交换库中该表存在的列
        SqliteDbUtils.insertDataIntoSqlite(tableName, dataList, connection, new ArrayList<>());
    }

    /**
     * Plain CREATE TABLE without IF NOT EXISTS works here because each call opens a freshly named
     * file.
     */
    private void createBaseTable(Statement statement) throws SQLException {
        statement.execute(createBaseInfoSql());
        statement.execute(createTbtskApproveRecord());
        statement.execute(createTbtskRejectRecord());
        statement.execute(createTbtskRevokeRecord());
    }

    //建tbtsk_revoke_record表sql
    private String createTbtskRevokeRecord() {
        // Uses PostgreSQL-style type names such as int8 and timestamp(6); SQLite accepts them and
        // derives column affinity from the names, e.g. int8 gets INTEGER affinity.
        return "CREATE TABLE tbtsk_revoke_record (\n" +
                "\tf_id varchar(36) NOT NULL PRIMARY KEY,\n" +
                "\tf_taskid varchar(36) NULL,\n" +
                "\tf_tbid varchar(36) NULL,\n" +
                "\tf_approve_recordid varchar(36) NULL,\n" +
                "\tf_revoke_time timestamp(6) NULL,\n" +
                "\tf_userid int8 NULL,\n" +
                "\tf_remark varchar(255) NULL,\n" +
                "\tf_username varchar(255) NULL,\n" +
                "\tf_stepname varchar(255) NULL\n" +
                ");";
    }

    //建tbtsk_reject_record
    private String createTbtskRejectRecord() {
        return "CREATE TABLE tbtsk_reject_record (\n" +
                "\tf_id varchar(36) NOT NULL PRIMARY KEY,\n" +
                "\tf_taskid varchar(36) NULL,\n" +
                "\tf_tbid varchar(36) NULL,\n" +
                "\tf_reject_time timestamp(6) NULL,\n" +
                "\tf_userid int8 NULL,\n" +
                "\tf_description varchar(255) NULL,\n" +
                "\tf_source_stage int4 NULL,\n" +
                "\tf_target_stage int4 NULL,\n" +
                "\tf_remark varchar(255) NULL,\n" +
                "\tf_username varchar(255) NULL,\n" +
                "\tf_stepname varchar(255) NULL,\n" +
                "\tf_extendinfo text NULL\n" +
                ");";
    }

    //建tbtsk_approve_record
    private String createTbtskApproveRecord() {
        // f_is_revoked defaults to 0 when an inserted row leaves it out.
        return "CREATE TABLE tbtsk_approve_record (\n" +
                "\tf_id varchar(36) NOT NULL PRIMARY KEY,\n" +
                "\tf_taskid varchar(36) NULL,\n" +
                "\tf_tbid varchar(36) NULL,\n" +
                "\tf_stepindex int2 NULL,\n" +
                "\tf_stepname varchar(50) NULL,\n" +
                "\tf_option int4 NULL,\n" +
                "\tf_approve_user varchar(36) NULL,\n" +
                "\tf_approve_time timestamp(6) NULL,\n" +
                "\tf_nextstep int2 NULL,\n" +
                "\tf_status int2 NULL,\n" +
                "\tf_description varchar(255) NULL,\n" +
                "\tf_approve_userid int8 NULL,\n" +
                "\tf_remark varchar(255) NULL,\n" +
                "\tf_reject_count int4 NULL,\n" +
                "\tf_xzqdm varchar(12) NULL,\n" +
                "\tf_is_revoked int2 NULL DEFAULT 0,\n" +
                "\tf_revoke_record_id varchar(36) NULL,\n" +
                "\tf_wflx varchar(32) NULL,\n" +
                "\tf_extendinfo text NULL);";
    }

    //返回base表建表语句
    private String createBaseInfoSql() {
        // f_tableName receives the table name actually used for the data rows, either the main
        // table or its _child variant.
        StringBuilder sb = new StringBuilder();
        // f_taskid作为主键
        sb.append("CREATE TABLE base_info (\n" +
                "\tf_taskid varchar(64) NOT NULL PRIMARY KEY,\n" +
                "\tf_tbid varchar(64) NULL,\n" +
                "\tf_tableName varchar(100) NULL\n)");
        return sb.toString();
    }

    /**
     * Returns a CREATE TABLE statement for a tbtsk_objectinfo table, the same name as the metadata
     * table CreateNewTaskDb queries for f_tablename.
     */
    private String createTbtskObjectinfoSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE tbtsk_objectinfo (\n" +
                "\tf_id varchar(64) NOT NULL PRIMARY KEY,\n" +
                "\tf_typename varchar(50) NULL,\n" +
                "\tf_tablename varchar(128) NULL,\n" +
                "\tf_tablealias text NULL,\n" +
                "\tf_isspatial int4 NULL,\n" +
                "\tf_spatialtype varchar(50) NULL,\n" +
                "\tf_srid int4 NULL,\n" +
                "\tf_remark text NULL,\n" +
                "\tf_order int4 NULL,\n" +
                "\tf_version varchar(50) NULL,\n" +
                "\tf_state varchar(50) NULL,\n" +
                "\tf_tableversion int4 NULL,\n" +
                "\tf_configinfo text NULL,\n" +
                "\tf_parentid varchar(64) NULL,\n" +
                "\tf_taskversion int4 NULL,\n" +
                "\tf_relfield varchar(255) NULL,\n" +
                "\tf_pmenable int2 NULL,\n" +
                "\tf_pid varchar(64) NULL,\n" +
                "\tf_submit_type int2 NULL,\n" +
                "\tf_parentobjid varchar(64) NULL,\n" +
                "\tf_splittablename varchar(128) NULL,\n" +
                "\tf_taskid varchar(128) NULL,\n" +
                "\tf_objectinfoargs text NULL,\n" +
                "\tf_templateid varchar(50) NULL\n" +
                ");");
        return sb.toString();
    }
}
