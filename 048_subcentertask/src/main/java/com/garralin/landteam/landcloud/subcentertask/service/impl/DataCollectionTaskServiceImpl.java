/*
 * Imports an encrypted SQLite exchange file into PostgreSQL. It downloads the file named by a
 * record and opens it with SQLCipher v3 settings keyed by dbPassword. The target table is the one
 * named in the first tbtsk_objectinfo row, and its PostgreSQL field definitions decide which
 * columns are geometry and which get updated. Rows are upserted by f_id, first for the main table
 * and then for an optional "_child" table. New media rows are inserted after their file is copied
 * to object storage, and approve, reject and revoke records are replaced per imported id.
 * Transactional methods are reached through the lazily injected self proxy.
 */
package com.garralin.landteam.landcloud.subcentertask.service.impl;

import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.subcentertask.service.DataCollectionTaskService;
import com.garralin.landteam.landcloud.subcentertask.utils.PgDbUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.ScHttpUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.SqliteDbUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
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

public class DataCollectionTaskServiceImpl implements DataCollectionTaskService {

    @Resource
    JdbcTemplate jdbcTemplate;

    //交换数据库的加密密码，上下级须一致
    @Value("${subCenter.dbPassword}")
    String dbPassword;
    @Value("${project.downloadDir}")
    String localDownload;

    /**
     * Passed to ScHttpUtils.downloadFile and prepended to media object keys, so a media file a.jpg
     * is stored under the key sctask/a.jpg.
     */
    final String key_pre = "sctask/";
    /**
     * Used when the property is absent; InsertBaseInfoPg gives this user role 1 and the task's
     * region code.
     */
    @Value("${subCenter.adminUserId: 520031475}")
    Long adminUserId;
    @Autowired
    DefaultOssOperatorService stsService;
    @Autowired
    @Lazy
    private DataCollectionTaskService self;
    @Override
    public void analysisRecordAndSaveData(Map<String, Object> recordMap) throws Exception {
        // The key is read exactly as spelled here; a blank value fails before anything is
        // downloaded.
        String fileUrl = (String) recordMap.get("recevie_file");
        if (StringUtils.isBlank(fileUrl)) {
            throw new Exception("文件路径为空");
        }
        String xzqdm = (String) recordMap.get("xzqdm");
        // The returned local path is handed on, and readDbDataAndSave deletes that file in its
        // finally block.
        String filePath =  ScHttpUtils.downloadFile(fileUrl, localDownload, key_pre);
        readDbDataAndSave(filePath,xzqdm);
    }

    @Override
    public void readDbDataAndSave(String filePath,String xzqdm) throws java.sql.SQLException {
        String url = "jdbc:sqlite:"+filePath;
        Connection connection = null;
        Statement statement = null;
        try {
            // The key must match the one used to encrypt the file, otherwise the first read
            // through the statement fails.
            SQLiteMCConfig config = SQLiteMCSqlCipherConfig.getV3Defaults().withKey(dbPassword).build();
            connection = DriverManager.getConnection(url,config.toProperties());
            statement = connection.createStatement();
            List<Map<String, Object>> taskList = SqliteDbUtils.readTableDataFromSqlite(statement, "tbtsk_task_biz");
            List<Map<String, Object>> tableList = SqliteDbUtils.readTableDataFromSqlite(statement, "tbtsk_objectinfo");
            // Only the first row is used; an empty tbtsk_objectinfo ends the import with an
            // IndexOutOfBoundsException before any write.
            String tableName = tableList.get(0).get("f_tablename").toString();
            String fieldSql = "select * from tbtsk_fields where f_tablename=?";
            // Field definitions come from PostgreSQL, not from the file, so the table must already
            // be registered there, for example by InsertBaseInfoPg.
            List<Map<String, Object>> tableFields = jdbcTemplate.queryForList(fieldSql, tableName);

            tableList.get(0).put("f_templateid",null);
            // For a table tb_x the child table is tb_x_child, and it is processed only if the
            // SQLite file contains it.
            String childTableName = tableName+"_child";
            String taskId = taskList.get(0).get("f_id").toString();
            Boolean haveChild = SqliteDbUtils.tableExistsInSqlite(childTableName,statement);
            List<String> shapeFields = new ArrayList<>();
            List<String> updateFields = new ArrayList<>();
            List<String> allFieldNames = new ArrayList<>();

            // Type "9" marks geometry, and every field except f_id (any case) is updatable, so the
            // key is never rewritten. Example: f_id, f_name(1), f_shape(9) gives shapeFields
            // [f_shape] and updateFields [f_name, f_shape].
            for(Map<String, Object> fields:tableFields){
                String fieldName = fields.get("f_fieldname").toString();
                String fieldType = fields.get("f_fieldtype").toString();
                if("9".equals(fieldType)){
                    shapeFields.add(fieldName);
                }
                if(!"f_id".equalsIgnoreCase(fieldName)){
                    updateFields.add(fieldName);
                }
                allFieldNames.add(fieldName);
            }
            //查询主表数据，更新或插入
            List<Map<String, Object>> mainDatas = SqliteDbUtils.readTableDataFromSqlite(statement, tableName);

            // Collects main and child ids for saveApproveData; media ids are not added.
            List<String> allIds = new ArrayList<>();

            List<String> ids = new ArrayList<>();
            for(Map<String,Object> mainData:mainDatas){
                String id = mainData.get("f_id").toString();
                ids.add(id);
                allIds.add(id);
            }
            //插入前检查
            Map<String, Integer> existingRecords = PgDbUtils.queryExistingRecords(ids, tableName, "f_id", jdbcTemplate);
            // Each call through self runs in its own transaction, so main-table rows are committed
            // before the child table is read, and a later failure does not roll them back.
            self.saveDataToPg(tableName,mainDatas,existingRecords,shapeFields,updateFields);

            if(haveChild){
                List<Map<String, Object>> childDatas = SqliteDbUtils.readTableDataFromSqlite(statement, childTableName);
                //查询字表数据
                List<String> idsChild = new ArrayList<>();
                for(Map<String,Object> child:childDatas){
                    String id = child.get("f_id").toString();
                    idsChild.add(id);
                    allIds.add(id);
                }
                Map<String, Integer> existingRecordsChild = PgDbUtils.queryExistingRecords(idsChild, childTableName, "f_id", jdbcTemplate);
                // Child rows reuse the main table's shapeFields and updateFields, so the child
                // table must have those columns.
                self.saveDataToPg(childTableName,childDatas,existingRecordsChild,shapeFields,updateFields);
            }

            //下载多媒体文件并保存媒体数据
            List<Map<String, Object>> mediaDatas = SqliteDbUtils.readTableDataFromSqlite(statement, "tb_app_media");
            //查询已存在的id，重复的不做操作直接跳过
            List<String> idsMedia = new ArrayList<>();
            for(Map<String,Object> child:mediaDatas){
                String id = child.get("f_id").toString();
                idsMedia.add(id);
            }
            Map<String, Integer> existingRecordsMedias = PgDbUtils.queryExistingRecords(idsMedia,"tb_app_media" , "f_id", jdbcTemplate);
            List<String> lsShape = new ArrayList<>();
            // Called directly, so it has no transaction of its own; the empty list means no
            // geometry conversion for media rows.
            saveMediaDataToPg("tb_app_media",mediaDatas,existingRecordsMedias,lsShape);


            //多批次审批驳回和撤销
            self.saveApproveData(statement,allIds,taskId);
        }catch (Exception ex){
            // The exception propagates unchanged; the finally block still closes resources and
            // removes the file.
            throw ex;
        }finally {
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
            //清理本地数据文件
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
     * Deletes each (taskId, id) pair from the three record tables, then inserts every row the file
     * holds for them. The annotation makes deletes and inserts commit or roll back together.
     * Example: 2 ids give 6 delete statements.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveApproveData(Statement statement,List<String> ids,String taskId)throws java.sql.SQLException{
        //先尝试删除同一批次的记录
        for(String id:ids){
            String sql1 = "delete from tbtsk_approve_record where f_taskid=? and f_tbid=?";
            jdbcTemplate.update(sql1, taskId, id);
            String sql2 = "delete from tbtsk_reject_record where f_taskid=? and f_tbid=?";
            jdbcTemplate.update(sql2, taskId, id);
            String sql3 = "delete from tbtsk_revoke_record where f_taskid=? and f_tbid=?";
            jdbcTemplate.update(sql3, taskId, id);
        }
        //插入审批记录
        List<Map<String, Object>> approveDataList = SqliteDbUtils.readTableDataFromSqlite(statement, "tbtsk_approve_record");
        saveDataToPg2("tbtsk_approve_record",approveDataList);
        //插入驳回记录
        List<Map<String, Object>> rejectDataList = SqliteDbUtils.readTableDataFromSqlite(statement, "tbtsk_reject_record");
        saveDataToPg2("tbtsk_reject_record",rejectDataList);
        //插入撤销记录
        List<Map<String, Object>> revokeDataList = SqliteDbUtils.readTableDataFromSqlite(statement, "tbtsk_revoke_record");
        saveDataToPg2("tbtsk_revoke_record",revokeDataList);
    }

    /**
     * 下载文件并上传至OSS
     */
    private String downloadAndUploadFile(String fileUrl, String key_pre) throws Exception{
        // The query string is stripped only for naming; the full URL is still fetched.
        String tempUrl = "";
        if (fileUrl.contains("?")) {
            tempUrl = StringUtils.split(fileUrl, "?")[0];
        } else {
            tempUrl = fileUrl;
        }
        String fileName = tempUrl.substring(tempUrl.lastIndexOf("/") + 1, tempUrl.length());
        fileName = URLDecoder.decode(fileName, "utf-8");
        // Decoding can turn an encoded %3F into '?', so the name is cut again.
        if (fileName.contains("?")) {
            fileName = StringUtils.split(fileName, "?")[0];
        }
        String key = key_pre + fileName;
        URL url = new URL(fileUrl);
        URLConnection con = url.openConnection();
        // Connect and read each time out after 20 seconds.
        con.setConnectTimeout(20 * 1000);
        con.setReadTimeout(20 * 1000);
        try(InputStream inputStream=con.getInputStream()){
            // The returned value becomes the row's new f_serverpath.
            return stsService.sendObject2Oss(key, inputStream);
        }catch (Exception e){
            throw e;
        }
    }
    /**
     * 保存媒体表数据到PostgreSQL数据库
     */
    @Override
    public void saveMediaDataToPg(String tableName, List<Map<String, Object>> dataList, Map<String, Integer> existingRecords, List<String> shapeFields) {
        // Rows whose f_id already exists are skipped rather than updated, and rows without
        // f_serverpath are skipped silently. A transfer failure or an empty returned path throws,
        // which stops the remaining rows while earlier inserts stay.
        for(Map<String,Object> data:dataList){
            String pkValue = data.get("f_id").toString();
            String newPath = null;
            if(!existingRecords.containsKey(pkValue)){
                if(data.get("f_serverpath")==null){
                    continue;
                }else{
                    String severPath = data.get("f_serverpath").toString();
                    try{
                        newPath = downloadAndUploadFile(severPath,key_pre);
                    }catch (Exception e){
                        throw new IllegalStateException("多媒体文件转存失败(" + pkValue + "):" + e.getMessage(), e);
                    }

                }
                if(org.apache.commons.lang3.StringUtils.isNotEmpty(newPath)){
                    data.put("f_serverpath",newPath);
                    PgDbUtils.insertDataIntoPg(tableName, data, shapeFields, jdbcTemplate);
                }else{
                    throw new IllegalStateException("多媒体文件转存失败(" + pkValue + ")");
                }
            }
        }
    }

    /**
     * Inserts every row without an existence check or geometry handling; duplicates are avoided
     * only by the deletes in saveApproveData.
     */
    private void saveDataToPg2(String tableName, List<Map<String, Object>> dataList){
        for(Map<String,Object> data:dataList){
            PgDbUtils.insertDataIntoPg(tableName, data, new ArrayList<>(), jdbcTemplate);
        }
    }
    /**
     * 保存数据到PostgreSQL数据库，已存在的记录更新，否则插入
     * @param tableName 表名
     * @param dataList 数据列表
     * @param existingRecords 已存在的记录集合
     * @param shapeFields shape字段列表
     * @param updateFields 更新字段列表
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveDataToPg(String tableName, List<Map<String, Object>> dataList, Map<String,Integer> existingRecords
            ,List<String> shapeFields,List<String> updateFields) {
        // Existing f_id values are updated using updateFields; all others are inserted with every
        // column of the row.
        for(Map<String,Object> data:dataList){
            String pkValue = data.get("f_id").toString();
            if(existingRecords.containsKey(pkValue)){
                PgDbUtils.updateDataToPg(pkValue,updateFields,data,tableName,"f_id",shapeFields,jdbcTemplate);
            }else{
                PgDbUtils.insertDataIntoPg(tableName,data,shapeFields,jdbcTemplate);
            }
        }
    }
    //初始化任务基础数据
    @Override
    @Transactional(rollbackFor = Exception.class )
    public void InsertBaseInfoPg(String taskId,String xzqdm,List<Map<String, Object>> taskList,List<Map<String, Object>> tableList,
                                 List<Map<String, Object>> fieldList,List<Map<String, Object>> groupList){

        // Inserts run in this order: task, table info, fields and groups, then the admin link,
        // region, flow and flow binding. Under the annotation they succeed or roll back as a unit
        // when called through the proxy.
        for(Map<String,Object> map:taskList){
            //插入任务表
            PgDbUtils.insertDataIntoPg("tbtsk_task_biz", map, new ArrayList<>(), jdbcTemplate);
        }
        for(Map<String,Object> map:tableList){
            //插入填报表
            PgDbUtils.insertDataIntoPg("tbtsk_objectinfo", map, new ArrayList<>(), jdbcTemplate);
        }
        //插入字段表
        for(Map<String,Object> map:fieldList){
            PgDbUtils.insertDataIntoPg("tbtsk_fields", map, new ArrayList<>(), jdbcTemplate);
        }
        //插入分组表
        for(Map<String,Object> map:groupList){
            PgDbUtils.insertDataIntoPg("tbtsk_group", map, new ArrayList<>(), jdbcTemplate);
        }
        //添加用户与任务关系
        String sql = "insert into tbsys_user_biz2 (f_userid,f_bizid,f_id,f_role) values (?,?,?,?)";
        // A UUID without hyphens is a 32-character hex id; role 1 is written for the admin user.
        jdbcTemplate.update(sql, adminUserId,taskId, UUID.randomUUID().toString().replace("-",""),1);
        //作业用户设置区县
        String sql2 = "insert into tbtsk_user_manage_area(f_taskid,f_userid,f_level,f_regioncode) values (?,?,?,?)";
        jdbcTemplate.update(sql2, taskId, adminUserId,1,xzqdm);
        //添加流程节点
        String flowId = UUID.randomUUID().toString().replace("-","");
        // Doubled single quotes escape quotes inside the SQL literal. The %TaskId% and
        // %DataRegionCode% placeholders are stored as text inside the two-step JSON, with index 0
        // as start and index 1 as end, matching f_stepcount 2.
        String sql3 = "INSERT INTO tbtsk_flow_def\n" +
                "(f_id, f_name, f_stepcount, f_steps, f_flowtype, f_contains_review)\n" +
                "VALUES('" + flowId + "', '作业员提报--县级审核--市级审核', 2, '[{\"filter\":\" LEFT JOIN tbsys_user_biz2 b on u.f_userid = b.f_userid  LEFT JOIN tbtsk_user_audit_area a on CAST (u.f_userid AS text) = a.f_userid  WHERE b.f_role = 2  AND b.f_bizid = ''%TaskId%''  AND a.f_taskid = ''%TaskId%'' AND a.f_regioncode = ''%DataRegionCode%'';\",\"pre_status\":\"10,20\",\"post_stage\":\"95\",\"is_start\":true,\"name\":\"区县审核\",\"is_end\":false,\"index\":0,\"post_status\":\"10\",\"pre_stages\":\"90,93\"},{\"filter\":\" LEFT JOIN tbsys_user_biz2 b on u.f_userid = b.f_userid  LEFT JOIN tbtsk_user_audit_area a on CAST (u.f_userid AS text) = a.f_userid  WHERE b.f_role = 2  AND b.f_bizid = ''%TaskId%''  AND a.f_taskid = ''%TaskId%'' AND a.f_regioncode = ''%DataRegionCode%'';\",\"pre_status\":\"10,20\",\"post_stage\":\"101\",\"is_start\":false,\"name\":\"市级审核\",\"is_end\":true,\"index\":1,\"post_status\":\"10\",\"pre_stages\":\"93,95\"}]'::json, 1, 0);\n";
        jdbcTemplate.update(sql3);
        String bizFlowId = UUID.randomUUID().toString().replace("-","");
        String sql4 = "INSERT INTO public.tbtsk_task_biz_flow\n" +
                "(f_id, f_flowid, f_taskid)\n" +
                "VALUES(?, ?, ?);";
        jdbcTemplate.update(sql4, bizFlowId, flowId, taskId);
    }
}
