/*
 * Copies the rows of one task table between the main data store and a standalone SQLite file, in
 * both directions. Export looks up the table by id, reads its group-201 field definitions, creates
 * a matching SQLite table, then batches every row the data service returns into it over one
 * manual-commit connection. Import reads the group-203 columns from such a file and goes row by
 * row: rows with f_ismycreate = 1 are inserted as new records, and the rest update existing
 * records by f_id. Geometry is WKT text on the store side and WKB bytes inside the file.
 */
package com.garralin.landteam.landcloud.service.customtask.task;

import com.garralin.landteam.customtask.servface.multitask.TbtskObjectinfoService;
import com.garralin.landteam.customtask.servface.multitask.TbtskFieldsService;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.task.entity.TbtskFieldGroupView;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.gw.base.util.GutilStr;

import java.io.File;
import org.apache.commons.lang3.StringUtils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKBReader;
import org.locationtech.jts.io.WKBWriter;
import org.locationtech.jts.io.WKTReader;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring's default rollback applies only to unchecked exceptions, which is why importDB rethrows
 * failures as RuntimeException.
 */
@Service
@Transactional
public class MTaskDataService {

    @Autowired
    TbtskObjectinfoService mTbtskObjectinfoService;

    @Autowired
    TbtskFieldsService mTbtskFieldsService;

    @Autowired
    DataBizService mDataBizService;

    /**
     * System code used for field lookups in insertData and the import; the public createDB passes
     * the literal "web" itself, so changing this field does not change that lookup.
     */
    String sysCode = "web";

    /***
     * 生成分组数据库文件
     * @param tableid 分组的tableid
     * @param tempPath 临时路径
     * @param filter 过滤条件
     * @return 生成的数据库文件路径，失败时为null
     */
    public String createDB(String tableid, String tempPath,String filter) {
        // A random UUID name keeps separate exports into the same tempPath from overwriting each
        // other's file.
        String fileName = UUID.randomUUID().toString() + ".db";
        String filePath = tempPath+File.separator+fileName;
        SqlliteConnTool tool = new SqlliteConnTool(filePath);
        java.sql.Connection c = null;
        try {
            c = tool.getConnection();
            TbtskObjectinfo tbtskObjectinfo = mTbtskObjectinfoService.getObjectbyID(tableid);
            if(tbtskObjectinfo==null) {
                tool.closeAll(c,null,null);
                return  null;
            }
            List<TbtskFieldGroupView> fieldsList = mTbtskFieldsService.getTbtskViewFields("web",tableid,"201");
            if(fieldsList==null || fieldsList.size()<1) {
                tool.closeAll(c,null,null);
                return null;
            }
            // Table creation must come first: insertData reuses this connection and relies on
            // auto-commit having been switched off there before it commits.
            createDB(c,tbtskObjectinfo.getfTablename(), fieldsList);
            insertData(c,tbtskObjectinfo,filter);
        } catch (Exception ex){
            tool.closeAll(c,null,null);
            return  null;
        }
        tool.closeAll(c,null,null);
        return filePath;
    }


    /**
     * 导入数据文件中数据到网络采集要素
     * @param filePath
     * @param tableid
     */
    public void importDB(String filePath, String tableid){
        TbtskObjectinfo tbtskObjectinfo = mTbtskObjectinfoService.getObjectbyID(tableid);
        if(tbtskObjectinfo==null)
            return;
        SqlliteConnTool tool = new SqlliteConnTool(filePath);
        java.sql.Connection c = null;
        Statement statement =null;
        try {
            c = tool.getConnection();
            statement = c.createStatement();
            // Runs the whole import over this one statement; the result set it opens is not closed
            // separately here.
            addDataFromDB2PG(statement,tbtskObjectinfo);
            tool.closeAll(c,statement,null);
        } catch (Exception ex){
            tool.closeAll(c,null,null);
            throw new RuntimeException(ex);
        }
    }


    private void createDB(java.sql.Connection c,String tablename,List<TbtskFieldGroupView> fieldsList) throws SQLException {
        // Returns without creating a table; the insert that follows then fails on the missing
        // table, and the caller returns null.
        if(c==null || c.isClosed() || tablename ==null) return;
        c.setAutoCommit(false);
        StringBuilder builder = new StringBuilder();
        // Names are double-quoted, so a varchar field f_id of length 36 becomes "f_id"
        // varchar(36),. Each column ends with a comma, which the primary key clause appended at
        // the end absorbs.
        builder.append("CREATE TABLE \"" + tablename+ "\"(");
        String primaryKeyName="";
        for(TbtskFieldGroupView field:fieldsList){
            String type = field.getfFieldtype();
            Integer length = field.getfLength();
            String fieldName = field.getfFieldname();
            Integer isprimary = field.getfIsprimary();
            Integer nullable = field.getfNullable();
            Integer percision = field.getfPrecision();
            // If several fields are flagged, the last one becomes the key.
            if(isprimary!=null && isprimary==1)
                primaryKeyName = fieldName;
            // A null type throws NullPointerException here, and types other than these seven add
            // no column at all.
            switch (type){
                case "varchar":
                    builder.append("\""+fieldName+"\" varchar("+length+"),");
                    break;
                case "double":
                    builder.append("\""+fieldName+"\" double,");
                    break;
                case "number":
                    // Under SQLite's type affinity, int(4) becomes an integer column; the (4) sets
                    // no size limit.
                    builder.append("\""+fieldName+"\" int(4),");
                    break;
                case "float":
                    // With length 10 and precision 2 this emits float(10,2).
                    builder.append("\""+fieldName+"\" float("+length+","+percision+"),");
                    break;
                case "text":
                    builder.append("\""+fieldName+"\" text,");
                    break;
                case "timestamp":
                    builder.append("\""+fieldName+"\" datetime,");
                    break;
                case "geometry":
                    builder.append("\""+fieldName+"\" blob,");
                    break;
            }
        }
        builder.append("primary key (\""+primaryKeyName+"\" asc)");
        builder.append(")");
        String sql = builder.toString();//建表语句
        PreparedStatement pre = c.prepareStatement(sql);//预编译sql
        pre.execute();
        c.commit();
        pre.close();
    }


    private void insertData(java.sql.Connection c,TbtskObjectinfo tbtskObjectinfo,String filter) throws SQLException {
        // Names build the column list and placeholders, but values are bound from fieldsList, so
        // parameter i+1 is correct only if both lookups return the same fields in the same order.
        List<String> fieldNameList = mTbtskFieldsService.getTbtskFieldsNameListBySysCodeAndGroupCode(sysCode,tbtskObjectinfo.getfId(),"201");
        List<TbtskFieldGroupView> fieldsList = mTbtskFieldsService.getTbtskViewFields(sysCode,tbtskObjectinfo.getfId(),"201");
        String sql = "insert into \""+tbtskObjectinfo.getfTablename()+"\" ("+GutilStr.join(fieldNameList,",")+")" ;
        // For three names, repeat gives "?,?,?," and removeEnd trims it to "?,?,?".
        sql += " values("+ GutilStr.removeEnd(GutilStr.repeat("?,",fieldNameList.size()),",")+")";
        List<Map> tableDatas = mDataBizService.queryAllData(tbtskObjectinfo.getfTablename(),fieldNameList,filter);
        PreparedStatement pre = c.prepareStatement(sql);//预编译sql
        WKBWriter wr = new WKBWriter();
        WKTReader wktReader = new WKTReader();
        for(Map tableItem:tableDatas){
            for(int i =0;i<fieldsList.size();i++) {
                String type = fieldsList.get(i).getfFieldtype();
                String fieldName = fieldsList.get(i).getfFieldname();
                Object fieldValue = tableItem.get(fieldName);
                if(fieldValue==null){
                    // Type code 0 is java.sql.Types.NULL.
                    pre.setNull(i + 1, 0);
                }else{
                    switch (type){
                        case "varchar":
                            pre.setString(i + 1, String.valueOf(fieldValue));
                            break;
                        case "double":
                            pre.setDouble(i + 1, Double.valueOf(fieldValue.toString()));
                            break;
                        case "number":
                            pre.setInt(i + 1, Integer.valueOf(fieldValue.toString()));
                            break;
                        case "float":
                            pre.setFloat(i + 1, Float.valueOf(fieldValue.toString()));
                            break;
                        case "text":
                            pre.setString(i + 1, String.valueOf(fieldValue));
                            break;
                        case "timestamp":
                            // Timestamp.valueOf accepts only text shaped like yyyy-mm-dd
                            // hh:mm:ss[.fffffffff]; any other text throws and aborts the whole
                            // export.
                            pre.setTimestamp(i + 1, Timestamp.valueOf(fieldValue.toString()));
                            break;
                        case "geometry":
                            // Text that is not valid WKT is stored as null bytes instead of
                            // failing the row.
                            try{
                                Geometry geo = wktReader.read(fieldValue.toString());
                                pre.setBytes(i + 1,wr.write(geo));
                            }catch (Exception e){
                                pre.setBytes(i + 1,null);
                            }
                            break;
                    }
                }
            }
            // For a field type outside the switch, no value is set for that parameter.
            pre.addBatch();
        }
        // All rows go out as one batch under a single commit, so a failure stores none of them.
        pre.executeBatch();
        pre.clearBatch();
        c.commit();
        pre.close();
    }

    private void addDataFromDB2PG(Statement statement,TbtskObjectinfo table) throws Exception {
        // The query must return f_ismycreate and f_id, because both are read below by name, not
        // through the field list.
        List<TbtskFieldGroupView> fields = mTbtskFieldsService.getTbtskViewFields(sysCode,table.getfId(),"203");
        if(fields==null || fields.size()<1)
            return;
        String tableName =table.getfTablename();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("select ");
        // Builds "select a,b,c from t"; unlike the CREATE statement, names are not quoted here.
        for(int i=0;i<fields.size()-1;i++){
            stringBuilder.append(fields.get(i).getfFieldname());
            stringBuilder.append(",");
        }
        stringBuilder.append(fields.get(fields.size()-1).getfFieldname());
        stringBuilder.append(" from ");
        stringBuilder.append(table.getfTablename());
        String sql = stringBuilder.toString();
        ResultSet rs = statement.executeQuery(sql);
        while(rs.next()){
            // getInt returns 0 for SQL NULL, so a row with no flag takes the update path.
            int ismycreate = rs.getInt("f_ismycreate");
            String fid = rs.getString("f_id");
            HashMap<String,Object> map = new HashMap<>();
            if(ismycreate==1){
                // Defaults are loaded again for every inserted row. They go into the map first, so
                // values read from the file overwrite them.
                List<TbtskFields> allFields = mTbtskFieldsService.getAllFieldsByTableID(table.getfId());
                for(TbtskFields field:allFields){
                    String defaultvalue = field.getfDefaultvalue();
                    if(GutilStr.isNotBlank(defaultvalue))
                        map.put(field.getfFieldname(),defaultvalue);
                }
                for(TbtskFieldGroupView field:fields){
                    String fieldName = field.getfFieldname();
                    String fieldType = field.getfFieldtype();
                    addDatatoMap(map, rs, fieldType, fieldName);
                }
                mDataBizService.insertData(tableName,map,"shape");
            }else{
                for(TbtskFieldGroupView field:fields){
                    String fieldName = field.getfFieldname();
                    String fieldType = field.getfFieldtype();
                    // Updates never touch the shape or the key, so the stored geometry and f_id
                    // stay as they were.
                    if("geometry".equals(fieldType) || "f_id".equals(fieldName))
                        continue;
                    addDatatoMap(map, rs, fieldType, fieldName);
                }
                // 转义单引号，防止导入文件中的f_id破坏过滤条件
                String safeFid = fid == null ? null : fid.replace("'", "''");
                // A null fid turns into the text f_id='null' through string concatenation.
                mDataBizService.updateData(tableName,map,"f_id='"+safeFid+"'");
            }
        }

    }

    /**
     * Puts one column of the current row into the map under its own name, converted by field type.
     */
    void addDatatoMap(Map map ,ResultSet rs,String fieldType,String fieldName) throws SQLException, ParseException {
        WKBReader wr = new WKBReader();
            switch (fieldType){
                case "varchar":
                case "text":
                    String value1 = rs.getString(fieldName);
                    // "NULL", "null", "Null" and empty text all become null.
                    if(value1==null || "null".equals(value1.toLowerCase())|| "".equals(value1))
                        map.put(fieldName, null);
                    else
                        map.put(fieldName,value1);
                    break;
                case "double":
                    // getDouble returns 0.0 for SQL NULL, so a missing value arrives as 0.0;
                    // getInt and getFloat below do the same with 0.
                    Double value2 = rs.getDouble(fieldName);
                    if(StringUtils.isBlank(String.valueOf(value2)))
                        map.put(fieldName,0);
                    else
                        map.put(fieldName,value2);
                    break;
                case "number":
                    Integer value3 = rs.getInt(fieldName);
                    if(StringUtils.isBlank(String.valueOf(value3)))
                        map.put(fieldName,0);
                    else
                        map.put(fieldName,value3);
                    break;
                case "float":
                    Float value4 = rs.getFloat(fieldName);
                    if(StringUtils.isBlank(String.valueOf(value4)))
                        map.put(fieldName,0);
                    else
                        map.put(fieldName,value4);
                    break;
                case "timestamp":
                    map.put(fieldName,rs.getTimestamp(fieldName));
                    // A NULL column leaves the key present with a null value.
                    Timestamp value5 = rs.getTimestamp(fieldName);
                    if(value5==null)
                        map.put(fieldName,null);
                    else
                        map.put(fieldName,value5);
                    break;
                case "geometry":
                    byte[] byteShape = rs.getBytes(fieldName);
                    // Empty or missing bytes leave the key out entirely, so on insert a default
                    // value for that field survives.
                    if(byteShape==null || byteShape.length<1)
                        break;
                    if(byteShape!=null){
                        // The WKB is parsed into a JTS Geometry and stored as WKT text from
                        // toString, e.g. "POINT (1 2)".
                        Geometry shape = wr.read(byteShape);
                        map.put(fieldName,shape.toString());
                    }
                    break;
            }
    }




}
