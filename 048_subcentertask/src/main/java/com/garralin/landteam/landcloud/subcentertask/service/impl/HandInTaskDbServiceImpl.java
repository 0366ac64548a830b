/*
 * Exports reviewed task records to each city as an encrypted SQLite exchange database, uploads it,
 * and reports it to a higher-level service. analysisRecordAndSearchData builds a PostgreSQL filter
 * from the record's JSON parameters. It loads the task, layer and field definitions, then groups
 * the matching records and their child rows by city code through searchAndMakeMap. For each city,
 * CreateNewTaskDb writes the task, layer, record, media and approval rows into a new
 * SQLCipher-keyed file, uploads it and deletes the local copy. The task record and a push record
 * are then saved, and pushTaskDbData posts a signed link and closes the push record with the
 * reply.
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
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.landcloud.subcentertask.dto.TaskDataDto;
import com.garralin.landteam.landcloud.subcentertask.service.HandInTaskDbService;
import com.garralin.landteam.landcloud.subcentertask.service.ScRecordService;
import com.garralin.landteam.landcloud.subcentertask.utils.ConstantUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.PgDbUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.ScHttpUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.SqliteDbUtils;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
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
import org.springframework.jdbc.core.RowMapper;
import org.sqlite.mc.SQLiteMCConfig;
import org.sqlite.mc.SQLiteMCSqlCipherConfig;

/**
 * Reads from PostgreSQL through the shared jdbcTemplate and writes each exchange file through a
 * plain JDBC SQLite connection that lives only inside CreateNewTaskDb.
 */
public class HandInTaskDbServiceImpl  implements HandInTaskDbService {

    @Resource
    JdbcTemplate jdbcTemplate;

    //交换数据库的加密密码，上下级须一致
    @Value("${subCenter.dbPassword}")
    String dbPassword;

    /**
     * Local folder where exchange files are written before upload; key_pre is added as a
     * subfolder.
     */
    @Value("${project.uploadDir}")
    String uploadDir;
    /**
     * Endpoint that receives the hand-in callback; it is also stored on each push record.
     */
    @Value("${subCenter.taskHandInApi}")
    String taskHandInApi;

    /**
     * Serves as both the local subfolder name and the object-store key prefix, so the uploaded key
     * mirrors the local relative path.
     */
    final String key_pre = "sctask/";
    @Autowired
    TskTaskBizService tskTaskBizService;
    @Autowired
    TaskRecordService taskRecordService;
    @Autowired
    DefaultOssOperatorService stsService;
    @Autowired
    TemporarySignedUrlService temporarySignedUrlService;
    @Autowired
    ScRecordService scRecordService;
    @Override
    public void analysisRecordAndSearchData(TaskRecord taskRecord) throws Exception {
        // The record's param JSON must carry filterType plus either a TaskDataDbParameter or a
        // taskQueryParameter object, depending on that type.
        JSONObject paramsObject = JSONObject.parseObject(taskRecord.getParam());
        String  password = dbPassword;
        // Base filter applied in both modes: only rows with f_review_stage above 95 and f_status
        // equal to 10 are exported.
        String where = " f_review_stage >95 and f_status=10 ";
        String taskId = "";
        //根据type判断是条件查询还是选择查询
        if ("checkFilter".equalsIgnoreCase(paramsObject.getString("filterType"))) {
            // In checkFilter mode the user's selection was saved earlier in tbsys_task_record_temp
            // under a record id, and the data ids are read back from there.
            TaskDataDbParameter taskDataDbParameter = JSONObject.parseObject(paramsObject.getString("TaskDataDbParameter"), TaskDataDbParameter.class);
            taskId  = taskDataDbParameter.getTaskId();
            String sql = "SELECT f_dataid FROM tbsys_task_record_temp WHERE f_recordid = ?";
            List<String> ids = jdbcTemplate.query(sql, new Object[]{taskDataDbParameter.getRecordId()}, new RowMapper<String>() {
                @Override
                public String mapRow(ResultSet rs, int rowNum) throws SQLException {
                    return rs.getString("f_dataid");
                }
            });
            //拼接数组条件
            List<String> quotedIds = new ArrayList<>(ids.size());
            for (String id : ids) {
                // Doubling each single quote keeps an id inside its quoted literal once it is
                // joined into the SQL text below.
                quotedIds.add(StringUtils.replace(id, "'", "''"));
            }
            // For ids a and b this gives 'a','b', so the filter gains f_id = ANY(SELECT
            // unnest(ARRAY['a','b'])).
            String arr = "'" + StringUtils.join(quotedIds, "','") + "'";
            where = where + " and f_id = ANY(SELECT unnest(ARRAY["+ arr +"]))";
        }else if ("conditionFilter".equalsIgnoreCase(paramsObject.getString("filterType"))){
            TaskQueryParameter queryParameter = JSONObject.parseObject(paramsObject.getString("taskQueryParameter"), TaskQueryParameter.class);
            taskId = queryParameter.getTaskId();
            // Only the pair's value is used here, as an extra condition appended with "and"; an
            // empty value leaves the base filter unchanged.
            Pair<String, String> queryParamPair = tskTaskBizService.parseQueryParameter(queryParameter);
            if (StringUtils.isNotEmpty(queryParamPair.getValue())){
                where = where + " and " + queryParamPair.getValue();
            }
        }else {
            // Any other or missing filterType stops here, before any task or layer query runs.
            throw new Exception("查询参数错误");
        }
        //查询任务
        String taskBizSql = "select * from tbtsk_task_biz where f_id=?";
        List<Map<String,Object>>  tskTaskBiz = jdbcTemplate.queryForList(taskBizSql, taskId);
        // A missing task row aborts the export; its rows are later copied as-is into the exchange
        // tbtsk_task_biz table.
        if (tskTaskBiz == null || tskTaskBiz.isEmpty()) throw new Exception("未找到任务信息");
        //查询图斑信息
        String objectSql = "select * from tbtsk_objectinfo where f_taskid=?";
        List<Map<String,Object>> tables  = jdbcTemplate.queryForList(objectSql, taskId);
        // The first objectinfo row for the task names the layer table whose records are exported.
        String tableName = tables.get(0).get("f_tablename").toString();
        //查询图斑字段
        String fieldSql =  "select * from tbtsk_fields where f_tablename=?";
        List<Map<String,Object>> tableFields  = jdbcTemplate.queryForList(fieldSql, tableName);
        //合并
        String childTableName = tableName+"_child";
        // Child rows live in a table named after the layer with a _child suffix; only if that
        // table exists are children queried and exported.
        Boolean haveChild = PgDbUtils.tableExistsInPg(childTableName,jdbcTemplate);
        List<String> shapeFields = new ArrayList<>();
        List<String> allFieldNames = new ArrayList<>();
        for (Map<String,Object> fields : tableFields){
            String fieldName = fields.get("f_fieldname").toString();
            String fieldType = fields.get("f_fieldtype").toString();
            // Fields whose f_fieldtype is "9" go into shapeFields, which the select and SQLite
            // insert helpers receive separately from the full field list.
            if ("9".equals(fieldType)){
                shapeFields.add(fieldName);
            }
            allFieldNames.add(fieldName);
        }
        //查询图斑数据
        Map<String,TaskDataDto> xzqData = searchAndMakeMap(tableName,childTableName,haveChild,where,allFieldNames,shapeFields);
        // An empty result also throws, so no database, task record or push record is created when
        // nothing matches.
        if (xzqData == null || xzqData.isEmpty()) throw new Exception("没有找到任何任务图斑数据");
        // Each city code gets its own exchange file and push record. The same taskRecord is saved
        // on every pass, carrying that city's URL and row count.
        for (String xzqdm : xzqData.keySet()){
            TaskDataDto taskDataDto = xzqData.get(xzqdm);
            // The return value is whatever the object store gives back for the upload; it is
            // stored as the record's data and later signed for the callback.
            String url = CreateNewTaskDb(password, xzqdm, taskId, tskTaskBiz, tables, tableFields, shapeFields, tableName, childTableName, haveChild, taskDataDto);
            taskRecord.setData(url);
            taskRecord.setResult(String.valueOf(taskDataDto.getTaskData().size()));
            taskRecordService.save(taskRecord);
            //每个市各记一条推送记录（库地址、数量、结果），上级收到的是该记录ID
            String pushRecordId = scRecordService.insertPushRecord(taskRecord.getId(), xzqdm, taskDataDto.getTaskData().size(), taskRecord.getUserid(), ConstantUtils.TASK_HAND_IN_CODE);
            // The push record is created and started before the HTTP call because its id is sent
            // as recId, and pushTaskDbData closes that same record afterwards.
            scRecordService.beginPushRecord(pushRecordId, new Timestamp(System.currentTimeMillis()), url, taskHandInApi);
            //回调上级提交库地址
            pushTaskDbData(url,taskHandInApi,pushRecordId,taskDataDto.getTaskData().size(),xzqdm);
        }
    }

    /**
     * 上下级交互
     */
    private void pushTaskDbData(String url, String apiPath, String recordId, Integer count, String xzqdm) {
        // The request body carries the hand-in code, a signed link, the push record id, the parent
        // row count and the city code.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", ConstantUtils.TASK_HAND_IN_CODE);
        //获取临时地址
        String tempPath = temporarySignedUrlService.getTemporarySignedUrlForWpzfhj(null, url, null);
        jsonObject.put("filePath",tempPath);
        jsonObject.put("recId",recordId);
        jsonObject.put("count",count);
        jsonObject.put("xzqdm",xzqdm);
        // The POST is sent once, with no retry; the raw response text is parsed below and saved on
        // the push record.
        HttpResponse response = ScHttpUtils.executePostMethod(apiPath,null,"application/json",jsonObject.toJSONString());
        String res = ScHttpUtils.responseData(response);
        try {
            JSONObject resObject = JSONObject.parseObject(res);
            // A reply with code 200 closes the push record with status 2; any other code closes it
            // with status 3. Both keep the response body, and a parse error is rethrown.
            if (resObject.getInteger("code") == 200) {
                //处理成功
                scRecordService.finishPushRecord(recordId,new Timestamp(System.currentTimeMillis()),res,2);
            }else {
                //处理失败
                scRecordService.finishPushRecord(recordId,new Timestamp(System.currentTimeMillis()),res,3);
            }
        }catch (Exception ex){
            throw ex;
        }
    }

    /**
     * Returns a map from city code (f_xzqdmcity) to that city's parent rows and the child rows
     * linked to them; a blank filter becomes 1=1.
     */
    private Map<String,TaskDataDto> searchAndMakeMap(String tableName, String childTableName, Boolean haveChild, String where, List<String> allFieldNames, List<String> shapeFields) {
        Map<String,TaskDataDto> res = new HashMap<>();
        if (StringUtils.isEmpty(where)) where = "1=1";
        // The parent query aliases the layer table as tb, so conditions written against tb in the
        // filter resolve.
        String  taskSql = PgDbUtils.generateSelectSql(tableName, " tb", allFieldNames, shapeFields,where);
        Map<String,List<Map<String,Object>>> childMap = new HashMap<>();
        List<Map<String,Object>>taskData = jdbcTemplate.queryForList(taskSql);
        if (haveChild){
            // Children are chosen by the same filter through a subquery, which also aliases the
            // parent table as tb so the filter text fits unchanged.
            String childWhere = "f_splitedid in (select f_id from " + tableName + " tb where " + where+")";
            childMap = getChildTaskMap(childTableName,childWhere,allFieldNames,shapeFields);
        }
        // Example: parent A in city c1 with two children and parent B in city c2 with none give c1
        // → ([A], [A's two children]) and c2 → ([B], []).
        for (Map<String,Object> map : taskData){
            String id =  (String) map.get("f_id");
            String xzqdm =  (String) map.get("f_xzqdmcity");
            TaskDataDto taskDataDto = res.get(xzqdm);
            if (taskDataDto == null) {
                taskDataDto = new TaskDataDto(new ArrayList<>(), new ArrayList<>());
                res.put(xzqdm,taskDataDto);
            }
            //添加记录
            taskDataDto.getTaskData().add(map);
            // Child rows follow their parent into the parent's city, so a child is never grouped
            // by its own city field.
            if (haveChild) {
                List<Map<String,Object>> childData = childMap.get(id);
                if (childData != null)
                    taskDataDto.getChildTaskData().addAll(childData);
            }
        }
        return res;
    }

    /**
     * Groups child rows by f_splitedid, the parent's f_id, so searchAndMakeMap can attach each
     * parent's children with a single lookup.
     */
    private Map<String,List<Map<String,Object>>> getChildTaskMap(String childTableName, String where, List<String> allFieldNames, List<String> shapeFields) {
        String  taskSql = PgDbUtils.generateSelectSql(childTableName, "", allFieldNames, shapeFields,where);
        List<Map<String,Object>> childData = jdbcTemplate.queryForList(taskSql);
        Map<String,List<Map<String,Object>>> res = new HashMap<>();
        for (Map<String,Object> map : childData){
            String id =  (String) map.get("f_splitedid");
            List<Map<String,Object>> list = res.get(id);
            if (list == null) {
                list = new ArrayList<>();
                res.put(id,list);
            }
            list.add(map);
        }

        return res;
    }

    /**
     * Builds one city's exchange file: it creates the schema, inserts task, layer, record and
     * related rows, then uploads. Only the upload result is returned, since the local file is
     * always removed in finally.
     */
    public  String CreateNewTaskDb(String password, String xzqdm, String taskId, List<Map<String, Object>> tskTaskBiz, List<Map<String, Object>> tables, List<Map<String, Object>> tableFields, List<String> shapeFields, String tableName, String childTableName, Boolean haveChild, TaskDataDto taskDataDto) throws SQLException {
        // The name combines the city code and the current milliseconds, so city c gives
        // SCHANDINTASK_c_<millis>.db; two calls for the same city within one millisecond would
        // share a name.
        String  dbName = "SCHANDINTASK_"+xzqdm+"_"+System.currentTimeMillis()+".db";
        String dir = uploadDir+ File.separator+key_pre;
        File downdirectory = new File(dir);
        if (!downdirectory.exists()) {
            downdirectory.mkdirs();
        }
        String  path  = dir+dbName;
        String dbPath = "jdbc:sqlite:"+path;

        Connection  connection = null;
        Statement statement = null;
        try {
            //创建数据库，并设置密码
            SQLiteMCConfig config = SQLiteMCSqlCipherConfig.getV3Defaults()
                    .withKey(password)
                    .build();

            // Opening the URL with the cipher properties creates the file and sets its key; the
            // receiver must open it with the same dbPassword and SQLCipher v3 settings.
            connection = DriverManager.getConnection(dbPath, config.toProperties());
            statement  = connection.createStatement();
            //创建任务所需表结构
            createBaseTable(statement);
            //插入任务biz
            SqliteDbUtils.insertDataIntoSqlite("tbtsk_task_biz",tskTaskBiz,connection,new ArrayList<>());
            //插入图斑图层信息
            SqliteDbUtils.insertDataIntoSqlite("tbtsk_objectinfo",tables,connection,new ArrayList<>());
            //创建图斑表
            statement.execute(SqliteDbUtils.createTableSqlByFields(tableFields,tableName));
            // The layer table is created from the same field definitions the source query used, so
            // inserted rows line up with its columns.
            SqliteDbUtils.insertDataIntoSqlite(tableName,taskDataDto.getTaskData(),connection,shapeFields);
            // Media and approval rows are gathered per exported record id; this must run after the
            // base tables exist, because they are the insert targets.
            insertMediappAroveDataIntoSqlite(taskDataDto.getTaskData(),taskId,connection);
            // Child rows go into a second table built from the parent's field definitions, with
            // their own media and approval rows.
            if (haveChild){
                statement.execute(SqliteDbUtils.createTableSqlByFields(tableFields,childTableName));
                SqliteDbUtils.insertDataIntoSqlite(childTableName,taskDataDto.getChildTaskData(),connection,shapeFields);
                insertMediappAroveDataIntoSqlite(taskDataDto.getChildTaskData(),taskId,connection);
            }

            //上传文件
            String key = key_pre+dbName;
            File file = new File(path);
            // Uploads while the connection is still open; statement and connection are closed only
            // in finally, after this returns.
            return stsService.sendObject2Oss(key,file);
        }catch (Exception ex){
            throw ex;
        }finally {
            // Closing the statement and connection first matters, because the file must be
            // released before it can be deleted below.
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
            //删除本地数据库文件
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
     * Copies every tb_app_media row whose f_galleryid equals the record id; a record with no media
     * adds nothing.
     */
    private void mediaSave(String tbid,Connection connection) throws SQLException {
        // 查询数据
        String sqlSearch = "select * from tb_app_media where f_galleryid=?";
        List<Map<String,Object>> dataList = jdbcTemplate.queryForList(sqlSearch, tbid);
        if (dataList == null || dataList.isEmpty())  return;
        for (Map<String, Object> data : dataList) {
            //特种处理
            if (data.get("f_serverpath") != null) {
                //获取临时地址
                String url = (String) data.get("f_serverpath");
                // The stored server path is replaced by a temporary signed link before the row is
                // written, so the exchange copy never holds the internal path.
                data.put("f_serverpath", temporarySignedUrlService.getTemporarySignedUrlForWpzfhj(null, url, null));
            }
        }
        // 只写入交换库tb_app_media中存在的列
        SqliteDbUtils.insertDataIntoSqlite("tb_app_media", dataList, connection, new ArrayList<>());
    }

    /**
     * Copies a task's rows for one record from the named source table into the same-named exchange
     * table; the name is placed directly into the SQL, so it must be one of the fixed names passed
     * by the caller.
     */
    private void ApproveSave(String tbid,String taskid, String tableName,Connection connection)throws SQLException {
        // 查询数据
        String sqlSearch = "select * from "+tableName+" where f_taskid=? and f_tbid=?";
        List<Map<String,Object>> dataList = jdbcTemplate.queryForList(sqlSearch, taskid, tbid);
        if (dataList == null || dataList.isEmpty())  return;
        // 只写入交换库中该表存在的列
        SqliteDbUtils.insertDataIntoSqlite(tableName, dataList, connection, new ArrayList<>());
    }
    /**
     * For each row's f_id it writes media, then approve, reject and revoke records, all in one
     * transaction that commits once at the end. An SQLException rolls everything back and is
     * rethrown.
     */
    public void insertMediappAroveDataIntoSqlite(List<Map<String,Object>> tbList, String taskId, Connection  connection)throws SQLException {
        if (tbList == null || tbList.isEmpty())  return;

        try {
            // Auto-commit stays off after this returns, so the later child call reuses the same
            // setting.
            connection.setAutoCommit(false);
            for (Map<String, Object> map : tbList) {
                String tbid = (String) map.get("f_id");
                mediaSave(tbid, connection);
                ApproveSave(tbid,taskId,"tbtsk_approve_record",connection);
                ApproveSave(tbid,taskId,"tbtsk_reject_record",connection);
                ApproveSave(tbid,taskId,"tbtsk_revoke_record",connection);
            }
            // 提交事务
            connection.commit();
        } catch (SQLException e) {
            // 如果发生异常，回滚事务
            if (connection != null) {
                try {
                    connection.rollback();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
            throw  e;
        }
    }

    /**
     * The six base tables must exist before any insert, because the insert helpers write only to
     * existing exchange tables.
     */
    private void createBaseTable(Statement statement) throws SQLException {
        //任务表
        statement.execute(createTbtskTaskBizSql());
        //图层表
        statement.execute(createTbtskObjectinfoSql());
        //照片表
        statement.execute(createTbAppMediaSql());
        //核查记录
        statement.execute(createTbtskApproveRecord());
        statement.execute(createTbtskRejectRecord());
        statement.execute(createTbtskRevokeRecord());
    }

    /**
     * Exchange schema for revoke records, filled by ApproveSave with f_taskid and f_tbid matching.
     */
    private String createTbtskRevokeRecord() {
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

    /**
     * Exchange schema for reject records, filled the same way as revoke records.
     */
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

    /**
     * Exchange schema for approve records, also keyed by f_taskid and f_tbid when copied.
     */
    private String createTbtskApproveRecord() {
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

    /**
     * Exchange schema for the task row copied from tbtsk_task_biz; source columns missing here are
     * not written, as noted on the insert calls.
     */
    private String createTbtskTaskBizSql(){
        String sql = "CREATE TABLE tbtsk_task_biz (\n" +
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

       return sql;
    }

    /**
     * Exchange schema for media rows; its f_serverpath column receives the signed link set in
     * mediaSave.
     */
    private String createTbAppMediaSql(){
        String sql ="CREATE TABLE tb_app_media (\n" +
                "\tf_id varchar(50) NOT NULL PRIMARY KEY,\n" +
                "\tf_galleryid varchar(50) NULL,\n" +
                "\tf_type int4 NULL,\n" +
                "\tf_time varchar(50) NULL,\n" +
                "\tf_lon float8 NULL," +
                "\tf_lat float8 NULL," +
                "\tf_azimuth varchar(255) NULL,\n" +
                "\tf_pitch varchar(255) NULL, \n" +
                "\tf_shape text NULL,\n" +
                "\tf_videorecord text NULL,\n" +
                "\tf_serverpath varchar(500) NULL,\n" +
                "\tf_mediatimelength int4 NULL,\n" +
                "\tf_mediasize float8 NULL,\n" +
                "\tf_fileid varchar(20) NULL,\n" +
                "\tf_downloadurl varchar(500) NULL,\n" +
                "\tf_mark int4 NULL,\n" +
                "\tf_typetype int4 NULL,\n" +
                "\tf_username varchar(64) NULL,\n" +
                "\tf_media text NULL,\n" +
                "\tf_bizid varchar(255) NULL,\n" +
                "\tf_tablename varchar(255) NULL,\n" +
                "\tf_fromsource varchar(255) NULL,\n" +
                "\tf_jym text NULL,\n" +
                "\tf_group_code int4 NULL,\n" +
                "\tf_viewurl varchar(255) NULL,\n" +
                "\tf_appkey varchar(50) NULL,\n" +
                "\tf_createtime varchar(50) NULL,\n" +
                "\tf_tilestate varchar(5) NULL,\n" +
                "\tf_tileurl varchar(255) NULL,\n" +
                "\tf_scale varchar(255) NULL,\n" +
                "\tf_psgd float8 NULL,\n" +
                "\tf_takeofflon float8 NULL,\n" +
                "\tf_takeofflat float8 NULL,\n" +
                "\tf_takeoffrelheight float8 NULL,\n" +
                "\tf_device_source int4 NULL,\n" +
                "\tf_takeoffaltitude float8 NULL,\n" +
                "\tf_psaltitude float8 NULL,\n" +
                "\tf_copyid varchar(255) NULL,\n" +
                "\tf_sm3 text NULL,\n" +
                "\tf_35mmfocal int4 NULL,\n" +
                "\tf_roll int4 NULL,\n" +
                "\tf_dimwidth int4 NULL,\n" +
                "\tf_dimheight int4 NULL,\n" +
                "\tf_area numeric(12, 2) NULL,\n" +
                "\tf_psfyj varchar(255) NULL,\n" +
                "\tf_zsdm text NULL,\n" +
                "\tf_am float8 NULL,\n" +
                "\tf_an float8 NULL,\n" +
                "\tf_focal float8 NULL,\n" +
                "\tf_jdgd float8 NULL,\n" +
                "\tf_xzqdm varchar(64) NULL\n" +
                ");";
        return sql;
    }

    /**
     * Exchange schema for the layer definitions copied from tbtsk_objectinfo for the task.
     */
    private String createTbtskObjectinfoSql(){
        String sql = "CREATE TABLE tbtsk_objectinfo (\n" +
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
        return sql;
    }
}
