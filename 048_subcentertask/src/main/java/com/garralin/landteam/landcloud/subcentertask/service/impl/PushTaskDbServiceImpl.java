/*
 * Builds and delivers per-district task packages: from a stored extraction record it selects task
 * rows in the main PostgreSQL database through JdbcTemplate, groups them by the f_xzqdmcity value,
 * and for each group writes an encrypted SQLite file holding the task definition tables plus the
 * selected rows. Each file is uploaded to object storage, its key turned into a temporary signed
 * URL, and that URL posted to the API path registered for the district. ScRecordService tracks
 * every district through insert, begin, link and finish calls, so one failing district is recorded
 * with status 3 while the rest still run.
 */
package com.garralin.landteam.landcloud.subcentertask.service.impl;

import cn.hutool.http.HttpResponse;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskDataDbParameter;
import com.garralin.landteam.customtask.pub.entity.TaskQueryParameter;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.subcentertask.dto.TaskDataDto;
import com.garralin.landteam.landcloud.subcentertask.service.OosTemporaryUrlService;
import com.garralin.landteam.landcloud.subcentertask.service.PushTaskDbService;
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
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.sqlite.mc.SQLiteMCConfig;
import org.sqlite.mc.SQLiteMCSqlCipherConfig;

/**
 * Stateless apart from injected services and configuration, so one instance can serve concurrent
 * calls; each call uses its own local SQLite file name.
 */
public class PushTaskDbServiceImpl implements PushTaskDbService {

    /**
     * Main database connection; every metadata and task-data query in this class runs through it.
     */
    @Resource
    JdbcTemplate jdbcTemplate;

    //交换数据库的加密密码，上下级须一致
    @Value("${subCenter.dbPassword}")
    String dbPassword;

    /**
     * Local root under which the temporary SQLite files are written before upload.
     */
    @Value("${project.uploadDir}")
    String uploadDir;

    /**
     * Used twice: as a subfolder below uploadDir for the local file and as the object key prefix,
     * e.g. "sctask/SCPUSHTASK_110101_1700000000000.db".
     */
    final String key_pre = "sctask/";

    /**
     * Only used to turn a conditionFilter query parameter into a SQL where clause.
     */
    @Autowired
    TskTaskBizService tskTaskBizService;

    /**
     * Only used to resolve the data ids saved under an extraction record for checkFilter.
     */
    @Autowired
    TaskRecordService taskRecordService;

    /**
     * Uploads the finished SQLite file; its return value is passed on as the file URL.
     */
    @Autowired
    DefaultOssOperatorService stsService;

    /**
     * Turns the uploaded file's address into a temporary signed URL that the receiver can
     * download.
     */
    @Autowired
    OosTemporaryUrlService oosTemporaryUrlService;

    /**
     * Owns the push record lifecycle: insertPushRecord, beginPushRecord, insertTaskTbRelRecord and
     * one of the finish methods.
     */
    @Autowired
    ScRecordService scRecordService;

    @Override
    public void analysisRecordAndSearchData(TaskRecord taskRecord) throws Exception {
        // The record's param is JSON holding filterType plus a nested JSON string for the matching
        // parameter object.
        JSONObject paramsObject = JSONObject.parseObject(taskRecord.getParam());
        //临时数据库的加密密码
        String password = dbPassword;

        // Both are filled by exactly one filter branch; any other filterType throws before they
        // are used.
        String where = "";
        String taskId = "";

        // filterType is matched case-insensitively, so "CHECKFILTER" also takes this branch.
        if("checkFilter".equalsIgnoreCase(paramsObject.getString("filterType"))){
            //根据提取记录筛选数据
            TaskDataDbParameter taskDataDbParameter = JSONObject.parseObject(paramsObject.getString("TaskDataDbParameter"), TaskDataDbParameter.class);
            taskId = taskDataDbParameter.getTaskId();
            // Ids come from the record rather than a query, and each single quote is doubled
            // before the ids are spliced into the SQL literal.
            List<String> ids = taskRecordService.getDataIdListByRecordId(taskDataDbParameter.getRecordId());
            List<String> quotedIds = new ArrayList<>();
            for (String id : ids) {
                quotedIds.add(StringUtils.replace(id, "'", "''"));
            }
            // Example: ids a and o'b become 'a','o''b', giving f_id = ANY(SELECT
            // unnest(ARRAY['a','o''b']))).
            String arr = "'" + StringUtils.join(quotedIds, "','")+ "'";
            where = "f_id = ANY(SELECT unnest(ARRAY[" + arr +"]))";
        }else if("conditionFilter".equalsIgnoreCase(paramsObject.getString("filterType"))){
            //根据条件查询数据
            TaskQueryParameter queryParameter = JSONObject.parseObject(paramsObject.getString("taskQueryParameter"),
                TaskQueryParameter.class);
            taskId = queryParameter.getTaskId();
            // Only the pair's value, the where clause, is used; the key is ignored.
            Pair<String, String> queryParamPair = tskTaskBizService.parseQueryParameter(queryParameter);
            where = queryParamPair.getValue();
        }else{
            // Unknown or absent filterType ends the call before any database work or push record
            // is created.
            throw new Exception("查询参数错误");
        }

        //查询任务的业务表id
        String taskBizSql = "select * from tbtsk_task_biz where f_id=?";
        // The task row is later copied verbatim into the package's tbtsk_task_biz table.
        List<Map<String, Object>> tskTaskBiz = jdbcTemplate.queryForList(taskBizSql, taskId);

        //taskid不存在
        if(tskTaskBiz == null || tskTaskBiz.isEmpty()){
            // Thrown before any push record exists, so nothing is recorded for a missing task.
            throw new Exception("未找到任务信息");
        }

        //查询对象表，为了获取任务表数据
        String objectSql = "select * from tbtsk_objectinfo where f_taskid=?";
        // All object rows for the task are copied into the package, but only the first row's
        // f_tablename selects the data table.
        List<Map<String, Object>> tables = jdbcTemplate.queryForList(objectSql, taskId);
        String tableName = tables.get(0).get("f_tablename").toString();

        //查询字段信息
        String fieldSql = "select * from tbtsk_fields where f_tablename=?";
        // Field definitions drive three things: the SQLite table DDL, the select column list and
        // the shape field list.
        List<Map<String, Object>> tableFields = jdbcTemplate.queryForList(fieldSql, tableName);

        //查询分组信息
        String groupSql = "select * from tbtsk_group where f_tablename=?";
        // Group rows are not used for querying; they are only copied into the package.
        List<Map<String, Object>> groups = jdbcTemplate.queryForList(groupSql, tableName);

        // The child table name is derived by suffix, e.g. task table t_abc gives t_abc_child, and
        // is used only if it exists in PostgreSQL.
        String childTableName = tableName + "_child";
        //判断子表是否存在
        Boolean haveChild = PgDbUtils.tableExistsInPg(childTableName, jdbcTemplate);

        // shapeFields is a subset of allFieldNames; both are handed to the SQL generators and the
        // SQLite insert so these columns get separate handling.
        List<String> shapeFields = new ArrayList<>();
        List<String> allFieldNames = new ArrayList<>();
        for (Map<String, Object> fields : tableFields) {
            String fieldName = fields.get("f_fieldname").toString();
            String fieldType = fields.get("f_fieldtype").toString();
            // Fields whose type code is "9" are collected as shape fields.
            if("9".equals(fieldType)){
                shapeFields.add(fieldName);
            }
            allFieldNames.add(fieldName);
        }

        //区县代码-任务数据
        Map<String, TaskDataDto> xzqData = searchAndMakeMap(tableName, childTableName, haveChild, where, allFieldNames, shapeFields);
        // Empty selection ends the whole call with an exception, again before any push record is
        // written.
        if(xzqData==null || xzqData.isEmpty()){
            throw new Exception("没有找到任何任务图斑数据");
        }

        // Each district is processed independently; its own try block keeps a failure from
        // stopping the remaining districts.
        for (String xzqdm : xzqData.keySet()) {
            TaskDataDto taskDataDto = xzqData.get(xzqdm);

            //记录到推送记录表
            String pushRecordId = scRecordService.insertPushRecord(taskRecord.getId(), xzqdm, taskDataDto.getTaskData().size(),taskRecord.getUserid(), ConstantUtils.TASK_PUSH_CODE);

            try{
                // The push record is inserted before this call, so a failure while building or
                // uploading the file still leaves a record, finished with status 3 by the catch
                // below.
                String url = CreateNewTaskDb(password, xzqdm, tables, tskTaskBiz, tableFields, groups, shapeFields, tableName, childTableName, haveChild, taskDataDto);

                // Looked up only after the file is uploaded, so a district without a registered
                // API still gets its file stored and its URL recorded.
                String apiPath = PgDbUtils.getPushApiPath(xzqdm, ConstantUtils.TASK_PUSH_CODE, jdbcTemplate);

                //更新推送记录，此时状态为推送中
                scRecordService.beginPushRecord(pushRecordId, new Timestamp(System.currentTimeMillis()),url, apiPath);

                // A blank path finishes the record with status 3 and the uploaded URL, and skips
                // the relation rows and the HTTP push.
                if(StringUtils.isBlank(apiPath)){
                    scRecordService.finishPushRecordUrl(pushRecordId, new Timestamp(System.currentTimeMillis()),"未注册数据接收接口或接口已失效",3,url);
                    continue;
                }

                //保存推送记录中图斑和文件库图斑的rel
                saveTbRecord(taskId, pushRecordId, taskDataDto, haveChild);

                // The count sent is the number of main rows only; child rows are not counted.
                pushTaskDbData(url, apiPath, pushRecordId, taskDataDto.getTaskData().size(), xzqdm);
            }catch (Exception ex){
                // Any exception from building, uploading, linking or pushing lands here, and its
                // message becomes the record's result text with status 3.
                scRecordService.finishPushRecord(pushRecordId, new Timestamp(System.currentTimeMillis()),ex.getMessage(),3);
            }
        }

    }

    /**
     * Links every pushed row to the push record: main rows with flag false, child rows with flag
     * true, all under the same task id.
     */
    private void saveTbRecord(String taskid, String pushRecordId, TaskDataDto taskDataDto, Boolean haveChild) {
        for (Map<String, Object> map : taskDataDto.getTaskData()) {
            String tbid = map.get("f_id").toString();
            scRecordService.insertTaskTbRelRecord(taskid,tbid, pushRecordId, false);
        }

        // Child rows are only linked when the child table exists, matching how they were collected
        // in searchAndMakeMap.
        if(haveChild){
            for (Map<String, Object> map : taskDataDto.getChildTaskData()) {
                String tbid = map.get("f_id").toString();
                scRecordService.insertTaskTbRelRecord(taskid,tbid, pushRecordId, true);
            }
        }
    }

    /**
     * 推送任务数据库
     * @param url
     * @param apiPath
     * @param recordId
     * @param count
     */
    private void pushTaskDbData(String url, String apiPath, String recordId, Integer count, String xzqdm) {
        // Request body fields: code, filePath, recId, count and xzqdm; recId lets the receiver
        // refer back to this push record.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", ConstantUtils.TASK_PUSH_CODE);
        //id转成临时路径
        String tempPath = oosTemporaryUrlService.getTemporarySignedUrl(null, url, null);
        jsonObject.put("filePath", tempPath);
        jsonObject.put("recId", recordId);
        jsonObject.put("count", count);
        jsonObject.put("xzqdm", xzqdm);
        // Posted as application/json to the district's registered path.
        HttpResponse response = ScHttpUtils.executePostMethod(apiPath, null, "application/json", jsonObject.toJSONString());
        String res = ScHttpUtils.responseData(response);
        try{
            //返回结构中code为200表示成功
            JSONObject resObject = JSONObject.parseObject(res);
            // A reply code of 200 finishes the record with status 2, any other code with status 3;
            // a reply that cannot be parsed throws to the caller, whose catch then marks it 3.
            if(resObject.getInteger("code") == 200)
                scRecordService.finishPushRecord(recordId, new Timestamp(System.currentTimeMillis()),res,2);
            else
                scRecordService.finishPushRecord(recordId, new Timestamp(System.currentTimeMillis()),res,3);
        }catch (Exception ex){
            // Rethrown unchanged so analysisRecordAndSearchData records the failure for this
            // district.
            throw ex;
        }
    }


    /**
     * 查询并做区县代码mapping
     * @param tableName
     * @param childTableName
     * @param haveChild
     * @param where
     * @param allFieldNames
     * @param shapeFields
     * @return
     */
    private Map<String, TaskDataDto> searchAndMakeMap(String tableName, String childTableName, Boolean haveChild, String where, List<String> allFieldNames, List<String> shapeFields) {
        // Keys are f_xzqdmcity values; every value holds the main rows of that district and the
        // child rows hanging off them.
        Map<String, TaskDataDto> res = new HashMap<>();
        // An empty where clause becomes 1=1, so the whole table is selected.
        if(StringUtils.isEmpty(where))
            where = "1=1";

        // The main query aliases the table as tb, so the where clause may refer to tb columns.
        String taskSql = PgDbUtils.generateSelectSql(tableName, " tb", allFieldNames, shapeFields, where);
        // Stays empty when there is no child table, so lookups below never run.
        Map<String, List<Map<String, Object>>> childMap = new HashMap<>();
        List<Map<String, Object>> taskData = jdbcTemplate.queryForList(taskSql);

        //判断子表是否存在！
        if(haveChild){
            // Reuses the same where clause inside a subquery with the same tb alias, so children
            // are selected exactly for the parents the main query returned.
            String childWhere = "f_splitedid in (select f_id from " + tableName + " tb where " +where + ")";
            childMap = getChildTaskMap(childTableName, childWhere, allFieldNames, shapeFields);
        }
        //根据区县代码分类
        for (Map<String, Object> map : taskData) {
            String id = (String)map.get("f_id");
            String xzqdm = (String)map.get("f_xzqdmcity");
            TaskDataDto taskDataDto = res.get(xzqdm);
            // First row of a district creates its DTO; later rows of the same district append to
            // it.
            if(taskDataDto == null){
                taskDataDto =new TaskDataDto(new ArrayList<>(), new ArrayList<>());
                res.put(xzqdm,taskDataDto);
            }
            taskDataDto.getTaskData().add(map);
            if(haveChild){
                List<Map<String, Object>> childData = childMap.get(id);
                // Parents with no children have no entry in childMap and add nothing.
                if(childData != null){
                    taskDataDto.getChildTaskData().addAll(childData);
                }
            }
        }

        // Row order inside each district follows the order the main query returned.
        return res;
    }

    /**
     * 获取子表数据，并根据主表id分类
     * @param childTableName
     * @param where
     * @param allFieldNames
     * @param shapeFields
     * @return
     */
    private Map<String, List<Map<String, Object>>> getChildTaskMap(String childTableName, String where, List<String> allFieldNames, List<String> shapeFields) {

        // Same field lists as the main table, with no table alias.
        String taskSql = PgDbUtils.generateSelectSql(childTableName, "", allFieldNames, shapeFields, where);
        List<Map<String, Object>> childData = jdbcTemplate.queryForList(taskSql);

        // Groups child rows by f_splitedid, the parent's f_id, keeping query order within each
        // list.
        Map<String, List<Map<String, Object>>> res = new HashMap<>();
        for (Map<String, Object> map : childData) {
            String id = (String)map.get("f_splitedid");
            List<Map<String, Object>> list = res.get(id);
            if(list == null){
                list = new ArrayList<>();
                res.put(id,list);
            }
            list.add(map);
        }

        return res;
    }


    /**
     * 创建新的任务sqlite数据库，上传至oss并返回oss地址。
     * @param password
     * @param xzqdm
     *
     * @param tables
     * @param tskTaskBiz
     * @param tableFields
     * @param groups
     * @param shapeFields
     * @param tableName
     * @param childTableName
     * @param haveChild
     * @param taskDataDto
     * @return
     * @throws SQLException
     */
    public String CreateNewTaskDb(String password, String xzqdm,
                                List<Map<String, Object>> tables,
                                List<Map<String, Object>> tskTaskBiz,
                                List<Map<String, Object>> tableFields,
                                List<Map<String, Object>> groups,
                                List<String> shapeFields, String tableName, String childTableName,Boolean haveChild, TaskDataDto taskDataDto) throws SQLException {
        //1 创建sqlite
        String dbName = "SCPUSHTASK_" + xzqdm + "_" + System.currentTimeMillis() +  ".db";
        // Directory is created on demand; the local file only lives for the duration of this
        // method.
        String dir = this.uploadDir + File.separator + key_pre;
        File downdirectory = new File(dir);
        if (!downdirectory.exists()) {
            downdirectory.mkdirs();
        }

        // dir already ends with the key_pre slash, so the file name is appended directly.
        String path = dir + dbName;
        String dbPath = "jdbc:sqlite:" + path;

        Connection connection = null;
        Statement statement = null;
        try{
            // The file is encrypted with SQLCipher version 3 defaults keyed by the given password;
            // the receiver must open it with the same settings.
            SQLiteMCConfig config = SQLiteMCSqlCipherConfig.getV3Defaults().withKey(password).build();
            connection = DriverManager.getConnection(dbPath, config.toProperties());
            // One statement runs all DDL while inserts go through the connection, so tables must
            // be created before their rows are inserted.
            statement = connection.createStatement();

            //4 处理base table  只同步任务数据及任务模板字段
            createBaseTable(statement);
            //5 插入base table数据
            insertBaseTableIntoSqlite(connection, tables, tskTaskBiz, tableFields, groups);

            //6 processTask表
            statement.execute(SqliteDbUtils.createTableSqlByFields(tableFields, tableName));
            //7 插入图斑数据
            SqliteDbUtils.insertDataIntoSqlite(tableName, taskDataDto.getTaskData(), connection, shapeFields);

            //8 processTask子表
            if(haveChild){
                // The child table uses the main table's field definitions for its DDL.
                statement.execute(SqliteDbUtils.createTableSqlByFields(tableFields, childTableName));
                //9 插入子表图斑数据
                SqliteDbUtils.insertDataIntoSqlite(childTableName, taskDataDto.getChildTaskData(), connection, shapeFields);
            }

            //10 上传文件至oss
            String key = key_pre + dbName;
            File file = new File(path);
            // The upload happens before finally runs, so the file is complete when sent and is
            // deleted only afterwards.
            return stsService.sendObject2Oss(key, file);
        }catch (Exception ex){
            // Rethrown so the caller's per-district catch records the failure.
            throw ex;
        }finally {
            // Statement and connection are closed before the file delete below, releasing the
            // SQLite file; close errors are only printed.
            if(null != statement){
                try {
                    statement.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if(null != connection){
                try {
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // 删除创建的sqlite文件
            File dbFile = new File(path);
            // The local file is removed whether the upload succeeded or failed.
            if (dbFile.exists()) {
                if(dbFile.delete())
                    System.out.println("Database file deleted successfully: " + path);
                else
                    System.err.println("Failed to delete database file: " + path);
            }
        }
    }




    /**
     * 复制表中的基础数据
     * @param connection
     */
    private  void insertBaseTableIntoSqlite(Connection connection,
                                                   List<Map<String, Object>> tables,
                                                   List<Map<String, Object>> tskTaskBiz,
                                                   List<Map<String, Object>> tableFields,
                                                   List<Map<String, Object>> groups) throws SQLException {
        //8 插入数据到new base table
        SqliteDbUtils.insertDataIntoSqlite("tbtsk_task_biz", tskTaskBiz, connection, new ArrayList<>());
        // Each base table gets an empty shape list, so no column here receives shape handling.
        SqliteDbUtils.insertDataIntoSqlite("tbtsk_objectinfo", tables, connection, new ArrayList<>());
        SqliteDbUtils.insertDataIntoSqlite("tbtsk_fields", tableFields, connection, new ArrayList<>());
        SqliteDbUtils.insertDataIntoSqlite("tbtsk_group", groups, connection, new ArrayList<>());
    }


    /**
     * 基础表创建sql
     * @param statement
     * @throws SQLException
     */
    private  void createBaseTable(Statement statement) throws SQLException {
        // Creates the four definition tables into a fresh file; any failing statement throws and
        // stops package creation.
        statement.execute(createTbtskTaskBizSql());
        statement.execute(createTbtskObjectinfoSql());
        statement.execute(createTbtskFieldsSql());
        statement.execute(createTbtskGroupSql());
    }

    /**
     * SQLite accepts these PostgreSQL-style type names and derives column affinity from them, e.g.
     * int4 gives INTEGER, varchar TEXT and timestamp(6) NUMERIC.
     */
    private  String createTbtskTaskBizSql() {
        return "CREATE TABLE tbtsk_task_biz (\n" +
            "\tf_id varchar(50) NOT NULL PRIMARY KEY,\n" +
            "\tf_name varchar(255) NULL,\n" +
            "\tf_type varchar(50) NULL,\n" +
            "\tf_starttime varchar(50) NULL,\n" +
            "\tf_endtime varchar(50) NULL,\n" +
            "\tf_tableid varchar(50) NULL,\n" +
            "\tf_userid varchar(50) NULL,\n" +
            "\tf_needsign varchar(2) NULL,\n" +
            "\tf_allownew varchar(2) NULL,\n" +
            "\tf_createtime timestamp(6) NULL,\n" +
            "\tf_status varchar(1) NULL,\n" +
            "\tf_total int4 NULL,\n" +
            "\tf_assigncount int4 NULL,\n" +
            "\tf_allownedit varchar(2) NULL,\n" +
            "\tf_desc text NULL,\n" +
            "\tf_source varchar(255) NULL,\n" +
            "\tf_scope varchar(100) NULL,\n" +
            "\tf_istmpl int4 NULL,\n" +
            "\tf_tmplpower int4 NULL,\n" +
            "\tf_ispublic int2 NULL DEFAULT 0,\n" +
            "\tf_isdel int2 NULL DEFAULT 0,\n" +
            "\tf_mode int2 NULL,\n" +
            "\tf_templateid varchar(50) NULL,\n" +
            "\tf_dataurl varchar(255) NULL,\n" +
            "\tf_workflowurl varchar(255) NULL,\n" +
            "\tf_userurl varchar(255) NULL,\n" +
            "\tf_workflowtype varchar(10) NULL,\n" +
            "\tf_granularity int2 NULL,\n" +
            "\tf_enable int2 NULL,\n" +
            "\tf_finish int2 NULL,\n" +
            "\tf_redoable int2 NULL,\n" +
            "\tf_pic_confg text NULL,\n" +
            "\tf_pic_isdefault int2 NULL,\n" +
            "\tf_remark text NULL,\n" +
            "\tf_struct_dburl text NULL,\n" +
            "\tf_busicode varchar(50) NULL,\n" +
            "\tf_isapprove varchar(255) NULL,\n" +
            "\tf_configargs text NULL,\n" +
            "\tf_classid int4 NULL,\n" +
            "\tf_version varchar(10) NULL,\n" +
            "\tf_packagename varchar(50) NULL,\n" +
            "\tf_args varchar(1024) NULL,\n" +
            "\tf_appkey varchar(64) NULL,\n" +
            "\tf_can_revoke int2 NULL DEFAULT 1,\n" +
            "\tf_backcount int2 NULL,\n" +
            "\tf_splitable int2 NULL,\n" +
            "\tf_pmenable int2 NULL,\n" +
            "\tf_unifylevel int2 NULL,\n" +
            "\tf_unifycode varchar(64) NULL,\n" +
            "\tf_taskxz varchar(64) NULL\n" +
            ")";
    }

    /**
     * Holds the object definition rows copied in insertBaseTableIntoSqlite; f_taskid ties them to
     * the task.
     */
    private  String createTbtskObjectinfoSql() {
        return "CREATE TABLE tbtsk_objectinfo (\n" +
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
            ");";
    }

    /**
     * Holds the field definitions copied for the task table, including the f_fieldname and
     * f_fieldtype values read in analysisRecordAndSearchData.
     */
    public String createTbtskFieldsSql() {
        return "CREATE TABLE tbtsk_fields (\n" +
            "\tf_id varchar(64) NOT NULL PRIMARY KEY,\n" +
            "\tf_tablename varchar(128) NULL,\n" +
            "\tf_fieldname varchar(50) NULL,\n" +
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
            "\tf_tableid varchar(64) NULL,\n" +
            "\tf_isbase int4 NULL, \n" +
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
            "\tf_unit varchar(40) NULL,\n" +
            "\tf_ismust int4 NULL,\n" +
            "\tf_diclevel int4 NULL,\n" +
            "\tf_iswebfilter int4 NULL,\n" +
            "\tf_isdict int4 NULL,\n" +
            "\tf_evaluate int4 NULL,\n" +
            "\tf_ischopredic int4 NULL,\n" +
            "\tf_fieldattribution varchar(10) NULL\n" +
            ");";
    }

    /**
     * Holds the group rows copied for the task table; f_colspan and f_flex have no declared
     * length.
     */
    private  String createTbtskGroupSql() {
        return "CREATE TABLE tbtsk_group (\n" +
            "\tf_id varchar(64) NOT NULL PRIMARY KEY,\n" +
            "\tf_fieldname varchar(50) NULL,\n" +
            "\tf_syscode varchar(50) NULL,\n" +
            "\tf_code int4 NULL,\n" +
            "\tf_groupcode varchar(50) NULL,\n" +
            "\tf_subgroupname varchar(50) NULL,\n" +
            "\tf_fieldid varchar(64) NULL,\n" +
            "\tf_controltype int4 NULL, \n" +
            "\tf_tip text NULL,\n" +
            "\tf_regexp text NULL,\n" +
            "\tf_grouporder int4 NULL,\n" +
            "\tf_casevalue text NULL,\n" +
            "\tf_biztype int4 NULL,\n" +
            "\tf_allowsort int2 NULL,\n" +
            "\tf_fieldorder int4 NULL,\n" +
            "\tf_alias varchar(200) NULL,\n" +
            "\tf_tablename varchar(128) NULL,\n" +
            "\tf_fieldtype varchar(20) NULL,\n" +
            "\tf_subgroupcode varchar(50),\n" +
            "\tf_connection text NULL,\n" +
            "\tf_tabmate text NULL,\n" +
            "\tf_visible int2 NULL,\n" +
            "\tf_itemgroupname varchar(255) NULL,\n" +
            "\tf_notnull int2 NULL,\n" +
            "\tf_configargs text NULL,\n" +
            "\tf_colspan varchar NULL,\n" +
            "\tf_flex varchar NULL\n" +
            ");";
    }

}
