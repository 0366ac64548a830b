/*
 * Takes one receive record, downloads the clue package it names and opens it as an encrypted
 * SQLite file with the configured key. From the package it reads the clue source, field and group
 * rows, stores them in PostgreSQL only when the source id is new, creates the clue table from the
 * field rows when it is missing, then inserts or updates each clue row keyed by f_id. The two
 * writing steps are called through the injected receiveClueDbService so their @Transactional
 * settings take effect, and the downloaded file is deleted whether or not the import succeeds.
 */
package com.garralin.landteam.landcloud.subcentertask.service.impl;

import com.garralin.landteam.customtask.util.TskTaskBizDBUtil;
import com.garralin.landteam.landcloud.subcentertask.service.ReceiveClueDbService;
import com.garralin.landteam.landcloud.subcentertask.utils.PgDbUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.ScHttpUtils;
import com.garralin.landteam.landcloud.subcentertask.utils.SqliteDbUtils;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;
import org.sqlite.mc.SQLiteMCConfig;
import org.sqlite.mc.SQLiteMCSqlCipherConfig;

/**
 * 描述: 分中心接收线索数据库，并保存
 */
public class ReceiveClueDbServiceImpl implements ReceiveClueDbService {

    @Resource
    JdbcTemplate jdbcTemplate;

    @Resource
    @Lazy
    ReceiveClueDbService receiveClueDbService;

    @Value("${project.downloadDir}")
    String localDownload;

    /**
     * Key used to open the SQLCipher-encrypted package; it must match the key the package was
     * written with, or the first read fails.
     */
    @Value("${subCenter.dbPassword}")
    String dbPassword;

    /**
     * Prefix handed to the download helper along with the download directory.
     */
    final String key_pre = "scclue/";

    /**
     * 描述:解析下载数据，并保存
     */
    @Override
    public void analysisRecordAndSaveData(Map<String, Object> recordMap) throws Exception {
        //下载文件
        String fileUrl = (String) recordMap.get("recevie_file");
        // The record must carry the package location under the key recevie_file, spelled as the
        // record stores it.
        if (StringUtils.isBlank(fileUrl)) {
            throw new Exception("文件路径为空");
        }
        String xzqdm = (String) recordMap.get("xzqdm");
        // The returned local path is what the import reads and later deletes.
        String filePath = ScHttpUtils.downloadFile(fileUrl, localDownload, key_pre);
        //解析文件和保存
        readDbDataAndSave(filePath, xzqdm);
    }

    /**
     * 描述: 读取sqlite数据库，并保存
     */
    @Override
    public void readDbDataAndSave(String filePath, String xzqdm) throws SQLException {
        String url = "jdbc:sqlite:" + filePath;
        Connection connection = null;
        Statement statement = null;
        try {
            // Builds SQLCipher version 3 default settings with the configured key and passes them
            // as connection properties, so the driver decrypts the file on open.
            SQLiteMCConfig config = SQLiteMCSqlCipherConfig.getV3Defaults().withKey(dbPassword).build();
            connection = DriverManager.getConnection(url, config.toProperties());
            statement = connection.createStatement();

            //1.读取基础表数据
            List<Map<String, Object>> sourceList = SqliteDbUtils.readTableDataFromSqlite(statement, "jc_clue_source");
            List<Map<String, Object>> fieldList = SqliteDbUtils.readTableDataFromSqlite(statement, "jc_clue_fields");
            List<Map<String, Object>> groupList = SqliteDbUtils.readTableDataFromSqlite(statement, "jc_clue_group");

            // The package must hold at least one jc_clue_source row; only the first gives the
            // source id and clue table name.
            String sourceId = sourceList.get(0).get("f_id").toString();
            String tableName = sourceList.get(0).get("f_tablename").toString();

            List<String> shapeFields = new ArrayList<>();
            List<String> updateFields = new ArrayList<>();
            // One pass sorts the fields: type "9" fields go to shapeFields, which the PostgreSQL
            // helpers receive as shape fields, and every field except f_id goes to updateFields so
            // updates never rewrite the key.
            for (Map<String, Object> fields : fieldList) {
                String fieldName = fields.get("f_fieldname").toString();
                String fieldType = String.valueOf(fields.get("f_fieldtype"));
                if ("9".equals(fieldType)) {
                    shapeFields.add(fieldName);
                }
                if (!"f_id".equalsIgnoreCase(fieldName)) {
                    updateFields.add(fieldName);
                }
            }

            //线索来源不存在时保存基础配置表
            Long count = jdbcTemplate.queryForObject("select count(*) from jc_clue_source where f_id=?", Long.class, sourceId);
            if (count == 0) {
                receiveClueDbService.InsertBaseInfoPg(sourceList, fieldList, groupList);
            }
            //线索表不存在时按字段结构创建
            if (!PgDbUtils.tableExistsInPg(tableName, jdbcTemplate)) {
                createClueTable(tableName, fieldList);
            }

            //2.读取数据表并保存
            List<Map<String, Object>> dataList = SqliteDbUtils.readTableDataFromSqlite(statement, tableName);
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> data : dataList) {
                ids.add(data.get("f_id").toString());
            }
            // Finds which package ids already exist, so saveDataToPg can pick update or insert per
            // row without a query each.
            Map<String, Integer> existingRecords = PgDbUtils.queryExistingRecords(ids, tableName, "f_id", jdbcTemplate);
            receiveClueDbService.saveDataToPg(tableName, dataList, existingRecords, shapeFields, updateFields);
        } finally {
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
                dbFile.delete();
            }
        }
    }

    /**
     * One column per field with the type TskTaskBizDBUtil maps its f_fieldtype to, then the key
     * clause, which also absorbs the trailing comma; fields f_id and f_shape give CREATE TABLE t
     * (f_id <type>,f_shape <type>,primary key (f_id)), so a field named f_id must be present.
     */
    private void createClueTable(String tableName, List<Map<String, Object>> fieldList) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(tableName).append(" (");
        for (Map<String, Object> field : fieldList) {
            String fieldType = field.get("f_fieldtype") == null ? null : field.get("f_fieldtype").toString();
            sql.append(field.get("f_fieldname")).append(" ").append(TskTaskBizDBUtil.getDBType(fieldType)).append(",");
        }
        sql.append("primary key (f_id))");
        jdbcTemplate.execute(sql.toString());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveDataToPg(String tableName, List<Map<String, Object>> dataList, Map<String, Integer> existingRecords, List<String> shapeFields, List<String> updateFields) {
        //逐条判断更新或插入
        for (Map<String, Object> data : dataList) {
            String pkValue = data.get("f_id").toString();
            if (existingRecords.containsKey(pkValue)) {
                PgDbUtils.updateDataToPg(pkValue, updateFields, data, tableName, "f_id", shapeFields, jdbcTemplate);
            } else {
                PgDbUtils.insertDataIntoPg(tableName, data, shapeFields, jdbcTemplate);
            }
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void InsertBaseInfoPg(List<Map<String, Object>> sourceList, List<Map<String, Object>> fieldList, List<Map<String, Object>> groupList) {
        //保存线索来源
        for (Map<String, Object> map : sourceList) {
            PgDbUtils.insertDataIntoPg("jc_clue_source", map, new ArrayList<>(), jdbcTemplate);
        }
        //保存线索字段
        for (Map<String, Object> map : fieldList) {
            PgDbUtils.insertDataIntoPg("jc_clue_fields", map, new ArrayList<>(), jdbcTemplate);
        }
        //保存线索分组
        for (Map<String, Object> map : groupList) {
            PgDbUtils.insertDataIntoPg("jc_clue_group", map, new ArrayList<>(), jdbcTemplate);
        }
    }
}
