/*
 * Takes a record describing an approval package from the upper level, downloads the encrypted
 * SQLite file it points to, and merges its contents into the local database.
 * analysisRecordAndSaveData downloads the file and passes its path to readDbDataAndSave. That
 * method opens the file with dbPassword and reads base_info for the task id, the tbid value and
 * the table name. It then upserts the table's rows through saveDataToPg and replaces the task's
 * approve, reject and revoke records through saveApproveData. One SQLite Statement serves every
 * read and must stay open until saveApproveData returns.
 */
package com.garralin.landteam.landcloud.subcentertask.service.impl;

import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.service.customtask.task.MTskTaskBizService;
import com.garralin.landteam.landcloud.subcentertask.service.ReceiveApproveDbService;
import com.garralin.landteam.landcloud.subcentertask.utils.PgDbUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.ScHttpUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.SqliteDbUtils;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;
import org.sqlite.mc.SQLiteMCConfig;
import org.sqlite.mc.SQLiteMCSqlCipherConfig;

/**
 * 描述: 分中心接收审核结果数据库，并保存
 */
public class ReceiveApproveDbServiceImpl implements ReceiveApproveDbService {

    /**
     * Runs every query and write against the receiving database; the downloaded file is read only
     * through the SQLite Statement.
     */
    @Resource
    JdbcTemplate jdbcTemplate;

    //交换数据库的加密密码，上下级须一致
    @Value("${subCenter.dbPassword}")
    String dbPassword;

    @Value("${project.downloadDir}")
    String localDownload;

    /**
     * Prefix passed to ScHttpUtils.downloadFile along with localDownload when fetching the
     * package.
     */
    final String key_pre = "sctask/";

    @Autowired
    MTskTaskBizService tskTaskBizService;

    @Value("${subCenter.adminUserId: 520031475}")
    Long adminUserId;

    @Autowired
    DefaultOssOperatorService stsService;

    /**
     * 描述:解析下载数据，并保存
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void analysisRecordAndSaveData(Map<String, Object> recordMap) throws Exception {
        //下载文件
        String fileUrl = (String)recordMap.get("recevie_file");
        // A missing, empty or whitespace-only "recevie_file" value stops the run before any
        // download or database write.
        if(StringUtils.isBlank(fileUrl)){
            throw new Exception("文件路径为空");
        }
        // downloadFile returns the local path of the fetched file; readDbDataAndSave opens that
        // path and deletes the file when it is done.
        String filePath = ScHttpUtils.downloadFile(fileUrl,localDownload,key_pre);
        //解析文件和保存
        readDbDataAndSave(filePath);
    }

    /**
     * 描述: 读取sqlite数据库，并保存
     */
    private void readDbDataAndSave(String filePath) throws  Exception{
        String url = "jdbc:sqlite:" + filePath;
        Connection connection = null;
        Statement statement = null;
        try {
            // Opens the file as a SQLCipher v3-format encrypted database keyed by dbPassword, so
            // the package must have been written with the same key and cipher settings.
            SQLiteMCConfig config = SQLiteMCSqlCipherConfig.getV3Defaults()
                    .withKey(dbPassword)
                    .build();

            connection = DriverManager.getConnection(url, config.toProperties());
            statement = connection.createStatement();
            List<Map<String, Object>> dataList = null;
            //1.读取基础表数据
            dataList = SqliteDbUtils.readTableDataFromSqlite(statement, "base_info");
            // Only the first base_info row is used; an empty table throws
            // IndexOutOfBoundsException here and a null column throws NullPointerException, and
            // both reach the caller.
            String taskId = dataList.get(0).get("f_taskid").toString();
            String tbid = dataList.get(0).get("f_tbid").toString();
            String tableName = dataList.get(0).get("f_tablename").toString();

            //2.根据taskId，查询tbtsk_objectinfo表数据
            String objectSql = "select * from tbtsk_objectinfo where f_taskid=?";
            // The local tbtsk_objectinfo table name is used only to look up field definitions,
            // while rows are read and written under the name from base_info. An unknown taskId
            // gives an empty list and fails at get(0).
            List<Map<String, Object>> tables = jdbcTemplate.queryForList(objectSql, taskId);

            String dbTbName = tables.get(0).get("f_tablename").toString();
            //查询tbtsk_fields
            String fieldSql = "select * from tbtsk_fields where f_tablename=?";
            List<Map<String, Object>> tableFields = jdbcTemplate.queryForList(fieldSql, dbTbName);
            //准备数据表字段
            List<String> shapeFields = new ArrayList<>();
            List<String> updateFields = new ArrayList<>();
            List<String> allFieldNames = new ArrayList<>();
            // Type code "9" puts a field in shapeFields; a field goes to updateFields when
            // f_fieldinneroutersys is null or has bit 2 clear, e.g. 1 gives 1 & 2 = 0 and is
            // updated, while 3 gives 3 & 2 = 2 and is left out of updates.
            for (Map<String, Object> fields:tableFields) {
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
            //3.读取数据表
            dataList = SqliteDbUtils.readTableDataFromSqlite(statement, tableName);
            // Only tbid is marked as present, so the row whose f_id equals tbid is updated in
            // place and every other row in the package is inserted as new.
            Map<String, Integer> existingRecords = new HashMap();
            existingRecords.put(tbid,1);
            //4.保存数据表
            saveDataToPg(tableName, dataList, existingRecords, shapeFields, updateFields);
            //5.读取记录表，保存PG中
            saveApproveData(statement,tbid,taskId);
        } catch (Exception ex) {
            // Rethrows unchanged; the finally block still closes the SQLite handles and deletes
            // the file.
            throw ex;
        } finally {
            // The Statement is closed before the Connection, and close errors are only printed, so
            // they cannot replace the exception already thrown.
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
     * For each row, f_id picks the path: keys found in existingRecords are updated using only
     * updateFields, others are inserted with all columns, and shapeFields goes to PgDbUtils in
     * both cases. A row without f_id throws NullPointerException.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveDataToPg(String tableName, List<Map<String,Object>> dataList, Map<String, Integer> existingRecords, List<String> shapeFields, List<String> updateFields) {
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
        }
    }

    /**
     * Replaces rather than merges: the local approve, reject and revoke rows for this task and
     * tbid are deleted first, then every row of the same three SQLite tables is inserted. A record
     * present in the package ends up stored, and one absent from it is gone.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveApproveData(Statement statement, String id, String taskId) throws SQLException {
        //在PG数据库中互斥表的删除
        String sql1 = "delete from tbtsk_approve_record where f_taskid=? and f_tbid=?";
        jdbcTemplate.update(sql1, taskId, id);

        String sql2 = "delete from tbtsk_reject_record where f_taskid=? and f_tbid=?";
        jdbcTemplate.update(sql2, taskId, id);

        String sql3 = "delete from tbtsk_revoke_record where f_taskid=? and f_tbid=?";
        jdbcTemplate.update(sql3, taskId, id);

        //1通过statement读取tbtsk_approve_record表所有数据
        List<Map<String,Object>> approveDataList = SqliteDbUtils.readTableDataFromSqlite(statement,"tbtsk_approve_record");
        saveDataToPg("tbtsk_approve_record", approveDataList);

        //2通过statement读取tbtsk_reject_record表所有数据
        List<Map<String,Object>> rejectDataList = SqliteDbUtils.readTableDataFromSqlite(statement,"tbtsk_reject_record");
        saveDataToPg("tbtsk_reject_record", rejectDataList);

        //3通过statement读取tbtsk_revoke_record表所有数据
        List<Map<String,Object>> revokeDataList = SqliteDbUtils.readTableDataFromSqlite(statement,"tbtsk_revoke_record");
        saveDataToPg("tbtsk_revoke_record", revokeDataList);
    }

    /**
     * Plain insert of every row, with no shape columns and no existence check; rows already in the
     * target table are not updated.
     */
    private void saveDataToPg(String tableName, List<Map<String,Object>> dataList) {
        for (Map<String,Object> data : dataList) {
            PgDbUtils.insertDataIntoPg(tableName, data, new ArrayList<>(), jdbcTemplate);
        }
    }
}
