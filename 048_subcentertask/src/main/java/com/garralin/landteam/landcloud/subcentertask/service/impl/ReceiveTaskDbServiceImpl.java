/*
 * Receives a task package from the upper level and sets the task up or refreshes it locally.
 * readDbDataAndSave reads the downloaded file's task, table, field and group configuration. For a
 * new task it inserts that configuration, admin rights and a review flow. It creates the main
 * table, and an empty child copy, when missing, then upserts the data rows and links each row to
 * the receive record. InsertBaseInfoPg and saveDataToPg are called through the lazily injected
 * receiveTaskDbService proxy so that their @Transactional settings apply.
 */
package com.garralin.landteam.landcloud.subcentertask.service.impl;

import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.service.util.TaskDBUtils;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.util.TskTaskBizDBUtil;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.service.customtask.task.MTskTaskBizService;
import com.garralin.landteam.landcloud.subcentertask.service.ReceiveTaskDbService;
import com.garralin.landteam.landcloud.subcentertask.service.ScRecordService;
import com.garralin.landteam.landcloud.subcentertask.utils.PgDbUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.ScHttpUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.SqliteDbUtils;
import com.gw.base.util.GutilAssert;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;
import org.sqlite.mc.SQLiteMCConfig;
import org.sqlite.mc.SQLiteMCSqlCipherConfig;

/**
 * 描述: 分中心接收任务数据库，并保存
 */
public class ReceiveTaskDbServiceImpl implements ReceiveTaskDbService {

    @Resource
    JdbcTemplate jdbcTemplate;

    @Resource
    @Lazy
    ReceiveTaskDbService receiveTaskDbService;

    //交换数据库的加密密码，上下级须一致
    @Value("${subCenter.dbPassword}")
    String dbPassword;

    /**
     * Local directory where createDB writes the new SQLite structure file before uploading it.
     */
    @Value("${project.uploadDir}")
    protected String uploadDir;

    @Value("${project.downloadDir}")
    String localDownload;

    final String key_pre = "sctask/";

    @Autowired
    MTskTaskBizService mTskTaskBizService;
    @Autowired
    TskTaskBizService tskTaskBizService;

    /**
     * This user receives task rights and a managed region in InsertBaseInfoPg, names the upload
     * folder in createDB and is passed to dataPackageRecord.
     */
    @Value("${subCenter.adminUserId: 520031475}")
    Long adminUserId;
    @Autowired
    ScRecordService scRecordService;
    @Autowired
    DefaultOssOperatorService ossOperatorService;

    /**
     * 描述:解析下载数据，并保存
     */
    @Override
    public void analysisRecordAndSaveData(Map<String, Object> recordMap) throws Exception {
        //下载文件
        String fileUrl = (String)recordMap.get("recevie_file");
        // The receive record's "id" is stored with every saved row by saveDataToPg.
        String recRecordId = (String)recordMap.get("id");
        if(StringUtils.isBlank(fileUrl)){
            throw new Exception("文件路径为空");
        }
        // xzqdm becomes the admin user's managed region code if the task turns out to be new.
        String xzqdm = (String)recordMap.get("xzqdm");
        String filePath = ScHttpUtils.downloadFile(fileUrl,localDownload,key_pre);
        //解析文件和保存
        readDbDataAndSave(filePath,xzqdm,recRecordId);
    }

    /**
     * 描述: 读取sqlite数据库，并保存
     */
    @Override
    public void readDbDataAndSave(String filePath,String xzqdm,String recRecordId) throws  SQLException {
        String url = "jdbc:sqlite:" + filePath;
        Connection connection = null;
        Statement statement = null;
        try {
            SQLiteMCConfig config = SQLiteMCSqlCipherConfig.getV3Defaults()
                    .withKey(dbPassword)
                    .build();

            connection = DriverManager.getConnection(url, config.toProperties());
            statement = connection.createStatement();

            //1.读取基础表数据
            List<Map<String, Object>> taskList = SqliteDbUtils.readTableDataFromSqlite(statement,"tbtsk_task_biz");
            List<Map<String, Object>> tableList = SqliteDbUtils.readTableDataFromSqlite(statement,"tbtsk_objectinfo");
            List<Map<String, Object>> fieldList = SqliteDbUtils.readTableDataFromSqlite(statement,"tbtsk_fields");
            List<Map<String, Object>> groupList = SqliteDbUtils.readTableDataFromSqlite(statement,"tbtsk_group");

            // Only the first objectinfo and task rows are used; empty tables throw
            // IndexOutOfBoundsException here.
            String tableName = tableList.get(0).get("f_tablename").toString();
            // Blanks f_templateid in the row map itself, so the tbtsk_objectinfo row inserted by
            // InsertBaseInfoPg carries an empty value instead of the sender's.
            tableList.get(0).put("f_templateid","");

            // The child table, when the package has one, is named after the main table, e.g. "t1"
            // gives "t1_child".
            String childTableName = tableName + "_child";//子表名称，如果存在
            String taskId = taskList.get(0).get("f_id").toString();
            String mode = taskList.get(0).get("f_mode").toString();

            Boolean haveChild = SqliteDbUtils.tableExistsInSqlite(childTableName,statement);

            //准备数据表字段
            List<String> shapeFields = new ArrayList<>();
            List<String> updateFields = new ArrayList<>();
            List<String> allFieldNames = new ArrayList<>();
            // Same split as for approval packages: type "9" goes to shapeFields, and updateFields
            // skips fields whose f_fieldinneroutersys has bit 2 set (e.g. 2 or 6) while a null
            // value counts as updatable.
            for (Map<String, Object> fields:fieldList) {
                String fieldName = fields.get("f_fieldname").toString();
                String fieldType = fields.get("f_fieldtype").toString();
                if("9".equals(fieldType)){
                    shapeFields.add(fieldName);
                }
                if(fields.get("f_fieldinneroutersys") != null){//判断内外业标记，排除外业
                    Integer fieldinneroutersys = Integer.parseInt(fields.get("f_fieldinneroutersys").toString());
                    if((fieldinneroutersys & 2)==0){
                        updateFields.add(fieldName);
                    }
                }else {
                    updateFields.add(fieldName);
                }
                allFieldNames.add(fieldName);
            }
            //任务不存在时保存基础配置表
            Long count = jdbcTemplate.queryForObject("select count(*) from tbtsk_task_biz where f_id=?", Long.class, taskId);
            if(count == 0){
                receiveTaskDbService.InsertBaseInfoPg(taskId, xzqdm, taskList, tableList, fieldList, groupList);
            }

            //判断主子表是否需要创建
            if(!PgDbUtils.tableExistsInPg(tableName,jdbcTemplate)){
                TskTaskBiz tskTaskBiz = mTskTaskBizService.findByTaskId(taskId);
                createTaskTable(tskTaskBiz, adminUserId.toString());
            }
            if(haveChild){
                if(!PgDbUtils.tableExistsInPg(childTableName,jdbcTemplate)){
                    // "where 1 =2" matches no rows, so this copies the main table's columns into
                    // an empty child table; it must run after the main table exists.
                    String spotsql = "create table "+childTableName+" as select * from "+tableName+" where 1 =2";
                    jdbcTemplate.execute(spotsql);
                }
            }

            //3.读取数据表
            List<Map<String, Object>> dataList_main = SqliteDbUtils.readTableDataFromSqlite(statement,tableName);
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> mainData : dataList_main) {
                String id = mainData.get("f_id").toString();
                ids.add(id);
            }
            // Finds which of the package's f_id values already exist locally, which decides update
            // versus insert for each row in saveDataToPg.
            Map<String, Integer> existingRecords_main = PgDbUtils.queryExistingRecords(ids, tableName, "f_id", jdbcTemplate);
            //4.保存数据表
            receiveTaskDbService.saveDataToPg(tableName, dataList_main, existingRecords_main, shapeFields, updateFields,taskId,recRecordId);

            if(haveChild){
                List<Map<String, Object>> dataList_child = SqliteDbUtils.readTableDataFromSqlite(statement,childTableName);
                List<String> idsChild = new ArrayList<>();
                for (Map<String, Object> child : dataList_child) {
                    String id = child.get("f_id").toString();
                    idsChild.add(id);
                }
                Map<String, Integer> existingRecordsChild = PgDbUtils.queryExistingRecords(idsChild, childTableName, "f_id", jdbcTemplate);
                // Child rows reuse the main table's shapeFields and updateFields, since only one
                // field list is read from the package.
                receiveTaskDbService.saveDataToPg(childTableName, dataList_child, existingRecordsChild, shapeFields, updateFields,taskId,recRecordId);
            }
            // For mode "2" only the main-table ids, not the child ids, are passed to
            // dataPackageRecord.
            if("2".equals(mode)){
                //模式为2时记录数据包
                scRecordService.dataPackageRecord(mode,taskId,ids,adminUserId);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            // Cleanup runs on success and on failure: handles are closed with errors only printed,
            // then the downloaded file is deleted.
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
            //删除文件
            File dbFile = new File(filePath);
            if (dbFile.exists()) {
                if (dbFile.delete()) {
                    System.out.println("Database file deleted successfully: " + filePath);
                } else {
                    System.err.println("Failed to delete database file: " + filePath);
                }
            }
        }
    }


    /**
     * Upserts each row by f_id against existingRecords, then writes a row-to-receive-record link
     * whether the row was inserted or updated. The child flag comes from the table name: a name
     * ending in "_child" gives 1, any other gives 0. All rows of one call share one transaction,
     * so an exception on any row rolls back the whole table's rows and links.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveDataToPg(String tableName, List<Map<String,Object>> dataList, Map<String, Integer> existingRecords, List<String> shapeFields, List<String> updateFields,String taskId,String recRecordId) {
        //逐条判断更新或插入
        for (Map<String,Object> data : dataList) {
            String pkValue = data.get("f_id").toString();
            if (existingRecords.containsKey(pkValue)) {
                // If the record exists, update it (only update mutable fields)
                PgDbUtils.updateDataToPg(pkValue, updateFields, data, tableName, "f_id", shapeFields, jdbcTemplate);
            } else {
                // If the record does not exist, insert it
                PgDbUtils.insertDataIntoPg(tableName, data, shapeFields, jdbcTemplate);
            }

            int ischild = 0;
            if(tableName.endsWith("_child")){
                ischild = 1;
            }
            //记录接收任务与图斑的关系
            scRecordService.insertRecTaskTbRelRecord(taskId,pkValue,recRecordId,ischild);
        }
    }

    /**
     * Copies the package's configuration rows as they are into the four local config tables, then
     * grants adminUserId role 1 on the task, sets its managed region at level 1 to xzqdm, and
     * creates a new flow definition linked to the task. readDbDataAndSave calls it only when the
     * task id is not yet in tbtsk_task_biz.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void InsertBaseInfoPg(String taskId,String xzqdm,List<Map<String, Object>> taskList, List<Map<String, Object>> tableList,
                                 List<Map<String, Object>> fieldList, List<Map<String, Object>> groupList) {
        //保存任务配置基础表
        for(Map<String, Object> map:taskList){
            PgDbUtils.insertDataIntoPg("tbtsk_task_biz", map, new ArrayList<>(), jdbcTemplate);
        }
        //保存目标表配置基础表
        for(Map<String, Object> map:tableList){
            PgDbUtils.insertDataIntoPg("tbtsk_objectinfo", map, new ArrayList<>(), jdbcTemplate);
        }
        //保存字段结构基础表
        for(Map<String, Object> map:fieldList){
            PgDbUtils.insertDataIntoPg("tbtsk_fields", map, new ArrayList<>(), jdbcTemplate);
        }
        //保存分组基础表
        for(Map<String, Object> map:groupList){
            PgDbUtils.insertDataIntoPg("tbtsk_group", map, new ArrayList<>(), jdbcTemplate);
        }



        //新增管理员任务权限
        String sql = "insert into tbsys_user_biz2 (f_userid,f_bizid,f_id,f_role) values (?,?,?,?)";
        // The f_id is a random UUID with its dashes removed, which leaves 32 hex characters.
        jdbcTemplate.update(sql,adminUserId,taskId, UUID.randomUUID().toString().replace("-",""), 1);

        //新增管理员管理区域
        String sql2 = "insert into tbtsk_user_manage_area(f_taskid,f_userid,f_level,f_regioncode) values (?,?,?,?)";
        jdbcTemplate.update(sql2, taskId, adminUserId, 1, xzqdm);

        //新增流程表定义表
        String flowId = UUID.randomUUID().toString().replace("-", "");
        // The steps JSON sits inside a single-quoted SQL literal, so its inner quotes are doubled,
        // and the %TaskId% and %DataRegionCode% markers are stored as text rather than filled in
        // here. It defines two steps, index 0 as start and index 1 as end, matching f_stepcount 2.
        String sql3 = "INSERT INTO tbtsk_flow_def\n" +
                "(f_id, f_name, f_stepcount, f_steps, f_flowtype, f_contains_review)\n" +
                "VALUES('"+ flowId +"', '作业员提报--市级审核--省级审核', 2, '[{\"filter\":\" LEFT JOIN tbsys_user_biz2 b on u.f_userid = b.f_userid " +
                " LEFT JOIN tbtsk_user_audit_area a on CAST (u.f_userid AS text) = a.f_userid " +
                " WHERE b.f_role = 2 " +
                " AND b.f_bizid = ''%TaskId%'' " +
                " AND a.f_taskid = ''%TaskId%'' AND a.f_regioncode = ''%DataRegionCode%''" +
                ";\"," +
                "\"pre_status\":\"10,20\",\"post_stage\":\"97\",\"is_start\":true,\"name\":\"市级审核\",\"is_end\":false,\"index\":0,\"post_status\":\"10\",\"pre_stages\":\"90,95\"},{\"filter\":\" LEFT JOIN tbsys_user_biz2 b on u.f_userid = b.f_userid " +
                " LEFT JOIN tbtsk_user_audit_area a on CAST (u.f_userid AS text) = a.f_userid " +
                " WHERE b.f_role = 2 " +
                " AND b.f_bizid = ''%TaskId%'' " +
                " AND a.f_taskid = ''%TaskId%'' AND a.f_regioncode = ''%DataRegionCode%''" +
                ";\",\"pre_status\":\"10,20\",\"post_stage\":\"101\",\"is_start\":false,\"name\":\"省级审核\",\"is_end\":true,\"index\":1,\"post_status\":\"10\",\"pre_stages\":\"95,97\"}]'::json, 1, 0);\n";
        jdbcTemplate.update(sql3);

        //关联任务与流程
        String bizFlowId = UUID.randomUUID().toString().replace("-", "");
        String sql4 = "INSERT INTO tbtsk_task_biz_flow\n" +
                "(f_id, f_flowid, f_taskid)\n" +
                "VALUES(?, ?, ?);";
        jdbcTemplate.update(sql4, bizFlowId, flowId, taskId);


    }

    /**
     * Creates the task's data table first, then marks the task with setFinish(1), builds and
     * uploads a SQLite structure file, stores its URL on the task and saves the task.
     */
    public void createTaskTable(TskTaskBiz tskTaskBiz, String userId) {

        TbtskObjectinfo table = mTskTaskBizService.findTableByTaskId(tskTaskBiz.getId());

        createTable(tskTaskBiz,table);

        tskTaskBiz.setFinish(1);
        String dbUrl = createDB(tskTaskBiz,table,userId,"sendApp");
        tskTaskBiz.setStructDbUrl(dbUrl);
        mTskTaskBizService.save(tskTaskBiz);
    }

    @Transactional(rollbackFor = Exception.class)
    public void createTable(TskTaskBiz tskTaskBiz, TbtskObjectinfo tableInfo) {
        GutilAssert.hasLength(tableInfo.getfTablename(),"表不能为空");

        StringBuilder  creatTableSql = new StringBuilder();
        creatTableSql.append("CREATE TABLE ");

        List<TbtskFields> fields = mTskTaskBizService.findTbtskFieldsByTableId(tableInfo.getfId());

        //创建表结构
        creatTableSql.append(tableInfo.getfTablename()).append(" (");
        // The column definitions and index clauses come from TskTaskBizDBUtil and are run together
        // as one CREATE TABLE statement.
        creatTableSql.append(TskTaskBizDBUtil.generateFieldSql(tskTaskBiz,fields));
        //创建索引
        creatTableSql.append(TskTaskBizDBUtil.generateTableIndex(tableInfo.getfTablename()));
        //创建表
        jdbcTemplate.execute(creatTableSql.toString());
        // For a schema-qualified name such as "s.t" UpdateGeometrySRID gets schema "s" and table
        // "t" separately; otherwise the bare table name is passed. Both forms set the f_shape
        // column's SRID to 4490.
        if (tableInfo.getfTablename().contains(".")) {
            String[] split = tableInfo.getfTablename().split("\\.");
            //更新EPSG
            jdbcTemplate.execute("select UpdateGeometrySRID('','"+split[0]+"','"+split[1]+"', 'f_shape', "+4490+")");
        }else{
            //更新EPSG
            jdbcTemplate.execute("select UpdateGeometrySRID('"+tableInfo.getfTablename()+"', 'f_shape', "+4490+")");
        }
    }

    /**
     * Writes a fresh SQLite file named by a random UUID under uploadDir, fills it with task info
     * and table structure through TaskDBUtils, uploads it to OSS and returns the URL. The key uses
     * userId and the current milliseconds, e.g. user 7 at 12345 gives taskManagerDB/7/12345.db.
     * Any failure is rethrown as RuntimeException.
     */
    private String createDB(TskTaskBiz task, TbtskObjectinfo table, String userId,String type) {

        Connection conn = null;
        Statement statement = null;
        String dbUrl = "";
        try {
            // 文件路径
            String fileName = UUID.randomUUID()+".db";
            String filePath = uploadDir + File.separator + fileName;
            SqlliteConnTool tool = new SqlliteConnTool(filePath);
            //获得连接
            conn = tool.getConnection();
            statement = conn.createStatement();
            TaskDBUtils.createInfo(tskTaskBizService,table,task,statement,type);
            TaskDBUtils.createTable(tskTaskBizService,table,task,statement);
            // The SQLite handles are closed through the tool before the file is uploaded; the
            // finally block closes them again.
            tool.closeAll(conn, statement,null);

            Long date = System.currentTimeMillis();
            String key = String.format("taskManagerDB/%s/%s.db", userId, date);

            dbUrl = ossOperatorService.sendObject2Oss(key, new File(filePath));

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            if (null != statement) {
                try {
                    statement.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (null != conn) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        return dbUrl;
    }
}
