/*
 * Reads the column and index layout of two tables from JSON, a records file under the web root and
 * a media file on the classpath. It turns each layout into a CREATE TABLE script with its indexes
 * and a parameterised INSERT. Each layout and script is built on first request and then kept in a
 * field. The SQL getters load their layout themselves, so callers need no set call order. A column
 * is emitted only if its name is not blank and its export flag is set, and its alias is used in
 * place of its name when present. getColumnCount applies the same test, so separators and
 * placeholders match the emitted columns.
 */
package com.garralin.landteam.customtask.service.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.MetaColumn;
import com.garralin.landteam.customtask.pub.entity.MetaIndex;
import com.garralin.landteam.customtask.pub.entity.MetaTable;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Objects;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.util.Constants;
import org.springframework.core.io.ClassPathResource;

public class ZjdExportMetaTable {
    private final GiLoger logger= GwLoger.getLoger(ZjdExportMetaTable.class);

    /**
     * The four fields start null. If loading fails, the table stays null and the next call tries
     * again.
     */
    private MetaTable recordTable;
    private MetaTable mediaTable;
    private String recordTableSql;
    private String mediaTableSql;

    /**
     * 获取 记录矢量表元数据表
     */
    public MetaTable getRecordTable() {
        if (recordTable == null) {
            String pathRoot=getRootPath();
            // pathRoot keeps the slash before WEB-INF. For example, "/srv/app/WEB-INF/classes/"
            // gives "/srv/app/static/records.json".
            String recordJsonFile = pathRoot + "static" + File.separator + "records.json";
            try {
                String content = FileUtils.readFileToString(new File(recordJsonFile), "UTF-8");
                recordTable = loadMetaTable(content);
            } catch (IOException e) {
                // After a read error the method returns null, and the logged exception is the only
                // sign of it.
                logger.error(e);
            }
        }
        return recordTable;
    }

    /**
     * 获取 多媒体表元数据表
     */
    public MetaTable getMediaTable() {
        if (mediaTable == null) {
            ClassPathResource medias = new ClassPathResource("/static/medias.json");
            try {
                // The classpath stream is copied to a temporary file, which is read as UTF-8 and
                // deleted before the JSON is parsed.
                InputStream mediasInputStream = medias.getInputStream();
                File mediasFile=File.createTempFile("template_STSONG_copy", ".TTF");//创建临时文件
                FileUtils.copyInputStreamToFile(mediasInputStream,mediasFile);
                String content = FileUtils.readFileToString(mediasFile, "UTF-8");
                FileUtils.deleteQuietly(mediasFile);
                mediaTable = loadMetaTable(content);
            } catch (IOException e) {
                logger.error(e);
            }
        }
        return mediaTable;
    }

    /**
     * 获取创建记录矢量表的sql语句
     */
    public String getCreateRecordTableSql() {
        // The blank test means an empty script, built while the table failed to load, is rebuilt
        // on the next call.
        if (StringUtils.isBlank(recordTableSql)) {
            recordTableSql = getCreateTableSql(getRecordTable());
        }
        return recordTableSql;
    }

    /**
     * 获取创建 多媒体表 的sql语句
     */
    public String getCreateMediaTableSql() {
        if (StringUtils.isBlank(mediaTableSql)) {
            mediaTableSql = getCreateTableSql(getMediaTable());
        }
        return mediaTableSql;
    }

    /**
     * Counts only the columns that the builders emit. Both builders use this count to decide where
     * the last comma goes.
     */
    public int getColumnCount(MetaTable table) {
        int count = 0;
        if (table != null && table.getColumns() != null) {
            for (MetaColumn column : table.getColumns()) {
                if (StringUtils.isNotBlank(column.getColumnName()) && column.getExport()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 获取插入sql语句
     */

    public String getInsertSql(MetaTable metaTable) {
        // A null table gives an empty string, not a partial statement.
        if (metaTable == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int index = 0;
        int columnCount = getColumnCount(metaTable);
        sb.append("INSERT INTO ").append(metaTable.getTableName()).append("( ");
        for (MetaColumn column : metaTable.getColumns()) {
            if (StringUtils.isNotBlank(column.getColumnName()) && column.getExport()) {
                sb.append(StringUtils.isNotBlank(column.getAliasName()) ? column.getAliasName() : column.getColumnName());
                // The comma is left out after the last counted column. For example, exported
                // columns a, b and c give "INSERT INTO t( a,b,c ) VALUES ( ?,?,?)".
                if (index < (columnCount - 1)) {
                    sb.append(",");
                }
                index++;
            }
        }
        sb.append(" ) VALUES ( ");
        for (int i = 0; i < columnCount; i++) {
            sb.append("?");
            if (i < columnCount - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        return sb.toString();
    }

    //region base
    private String getCreateTableSql(MetaTable table) {
        String sql = "";
        // Returns "" when the table is null, has a blank name or has no column list. Any exception
        // while building is logged and also yields "".
        int columnCount = getColumnCount(table);
        if (table != null && StringUtils.isNotBlank(table.getTableName()) && table.getColumns() != null) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("CREATE TABLE ").append(table.getTableName()).append("( ");
                int i = 0;
                String primaryKey = "";
                for (MetaColumn column : table.getColumns()) {
                    if (StringUtils.isNotBlank(column.getColumnName()) && column.getExport()) {
                        sb.append(StringUtils.isNotBlank(column.getAliasName()) ? column.getAliasName() : column.getColumnName());
                        //主键判断
                        if (column.getPrimaryKey()) {
                            // Only exported columns are checked. If several are flagged, the last
                            // one becomes the single primary key.
                            primaryKey = StringUtils.isNotBlank(column.getAliasName()) ? column.getAliasName() : column.getColumnName();
                        }
                        //列类型判断
                        switch (column.getColumnType()) {
                            case 1:
                                if (column.getColumnLength() > 0) {
                                    sb.append(" INTEGER (").append(column.getColumnLength()).append(") ");
                                } else {
                                    sb.append(" INTEGER ");
                                }
                                break;
                            case 2:
                                if (column.getColumnLength() > 0 && column.getPrecision() >= 0) {
                                    sb.append(" REAL (").append(column.getColumnLength()).append(",").append(column.getPrecision()).append(") ");
                                } else {
                                    sb.append(" REAL ");
                                }
                                break;
                            case 3:
                                if (column.getColumnLength() > 0) {
                                    sb.append(" TEXT (").append(column.getColumnLength()).append(") ");
                                } else {
                                    sb.append(" TEXT ");
                                }
                                break;
                            case 4:
                                sb.append(" BLOB ");
                                break;
                            case 5:
                                sb.append(" DATETIME ");
                                break;
                            default:
                                sb.append(" TEXT ");
                                break;
                        }
                        //非空判断
                        if (column.getNotNull()) {
                            sb.append(" NOT NULL ");
                        }
                        if (i < columnCount - 1) {
                            sb.append(" , ");
                        }
                        i++;
                    }
                }
                //主键添加
                if (StringUtils.isNotBlank(primaryKey)) {
                    // The key clause comes after the last column, so it needs its own leading
                    // comma.
                    sb.append(" , PRIMARY KEY ( ").append(primaryKey).append(" ) ");
                }
                // The result is a multi-statement script. A CREATE INDEX follows only for indexes
                // with both a name and a column.
                sb.append("); ");
                //创建索引
                if (table.getIndexs() != null) {
                    for (MetaIndex index : table.getIndexs()) {
                        if (StringUtils.isNotBlank(index.getIndexName()) && StringUtils.isNotBlank(index.ColumnName)) {
                            sb.append(" CREATE INDEX ").append(index.getIndexName()).append(" ON ")
                                    .append(table.getTableName()).append("( ")
                                    .append(index.ColumnName).append(" );");
                        }
                    }
                }
                sql = sb.toString();
            } catch (Exception e) {
                logger.error(e);
            }
        }
        return sql;
    }

    /**
     * 加载数据库表结构元数据
     *
     * @param content 矢量库或多媒体库表结构元数据
     */
    private MetaTable loadMetaTable(String content) {
        // Always returns a table with non-null, possibly empty, column and index lists. Blank or
        // missing strings leave their fields unset.
        MetaTable metaTable = new MetaTable();
        metaTable.setColumns(new ArrayList<MetaColumn>());
        metaTable.setIndexs(new ArrayList<MetaIndex>());
        if (content != null) {
            JSONObject jsonObj = JSONObject.parseObject(content);
            String tableName = jsonObj.getString("TableName");
            if (StringUtils.isNotBlank(tableName)) {
                metaTable.setTableName(tableName);
            }
            JSONArray columns = jsonObj.getJSONArray("Columns");
            if (columns != null) {
                for (Object column : columns) {
                    // Each element is turned into a JSON string and parsed again, so every element
                    // is handled as a JSONObject.
                    JSONObject jsonColumn = JSONObject.parseObject(JSONObject.toJSONString(column));
                    if (jsonColumn != null) {
                        MetaColumn metaColumn = new MetaColumn();
                        String columnName = jsonColumn.getString("ColumnName");
                        if (StringUtils.isNotBlank(columnName)) {
                            metaColumn.setColumnName(columnName);
                        }
                        String aliasName = jsonColumn.getString("AliasName");
                        if (StringUtils.isNotBlank(aliasName)) {
                            metaColumn.setAliasName(aliasName);
                        }
                        String sourceColumnName = jsonColumn.getString("SourceColumnName");
                        if (StringUtils.isNotBlank(sourceColumnName)) {
                            metaColumn.setSourceColumnName(sourceColumnName);
                        }
                        String sourceColumnAliasName = jsonColumn.getString("SourceColumnAliasName");
                        if (StringUtils.isNotBlank(sourceColumnAliasName)) {
                            metaColumn.setSourceColumnAliasName(sourceColumnAliasName);
                        }
                        // getIntValue gives 0 when a key is missing, which the SQL builder reads
                        // as no length or default precision.
                        int columnType = jsonColumn.getIntValue("ColumnType");
                        metaColumn.setColumnType(columnType);
                        int columnLength = jsonColumn.getIntValue("ColumnLength");
                        metaColumn.setColumnLength(columnLength);
                        int precision = jsonColumn.getIntValue("Precision");
                        metaColumn.setPrecision(precision);
                        // IsExport, IsPrimaryKey and IsNotNull must be present in every column,
                        // since the Boolean from getBoolean is unboxed here.
                        boolean isExport = jsonColumn.getBoolean("IsExport");
                        metaColumn.setExport(isExport);
                        boolean isPrimaryKey = jsonColumn.getBoolean("IsPrimaryKey");
                        metaColumn.setPrimaryKey(isPrimaryKey);
                        boolean isNotNull = jsonColumn.getBoolean("IsNotNull");
                        metaColumn.setNotNull(isNotNull);
                        // The key is read as spelled, "DefualtValue", and kept as a raw object
                        // that may be null.
                        Object defaultValue = jsonColumn.get("DefualtValue");
                        metaColumn.setDefualtValue(defaultValue);
                        metaTable.getColumns().add(metaColumn);
                    }
                }
            }
            JSONArray indexes = jsonObj.getJSONArray("Indexs");
            if (indexes != null) {
                for (Object index : indexes) {
                    JSONObject jsonIndex = JSONObject.parseObject(JSONObject.toJSONString(index));
                    if (jsonIndex != null) {
                        MetaIndex metaIndex = new MetaIndex();
                        String indexName = jsonIndex.getString("IndexName");
                        if (StringUtils.isNotBlank(indexName)) {
                            metaIndex.setIndexName(indexName);
                        }
                        String columnName = jsonIndex.getString("ColumnName");
                        if (StringUtils.isNotBlank(columnName)) {
                            metaIndex.setColumnName(columnName);
                        }
                        metaTable.getIndexs().add(metaIndex);
                    }
                }
            }
        }
        return metaTable;
    }
    //endregion

    /**
     * 获取项目访问根目录
     */
    private String getRootPath(){
        // Resolves the class loader's root resource to a file path. requireNonNull throws when
        // that root cannot be found.
        String classPath = URI.create(Objects.requireNonNull(Constants.class.getClassLoader().getResource("")).toString()).getPath();
        // The path must contain "WEB-INF". Otherwise indexOf returns -1 and substring throws.
        String rootPath = classPath.substring(0, classPath.indexOf("WEB-INF"));
        return rootPath;
    }
}
