/*
 * Imports a batch of row changes described as JSON into the main database through JdbcTemplate.
 * readJson parses the file's first line as an array of change objects. It screens the whole batch
 * with containsSqlInjection and containsInvalidIdentifier, and only if both pass does it build one
 * INSERT, DELETE or UPDATE per object. Values are bound as parameters after getInsertValue2
 * converts them. Table and column names, operators from getOperation and IN lists from getINsql go
 * into the SQL text itself, which is why names are screened before anything runs.
 */
package com.garralin.landteam.landcloud.service.datatransfer.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.garralin.landteam.landcloud.model.datatransfer.constants.ParamType;
import com.garralin.landteam.landcloud.model.datatransfer.constants.UpdateType;
import com.garralin.landteam.landcloud.model.datatransfer.constants.ValueType;
import com.garralin.landteam.landcloud.servface.datatransfer.ImportJsonService;
import com.garralin.landteam.landcloud.service.datatransfer.support.ImportDataUtils;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ImportJsonServiceImpl implements ImportJsonService {
    // 定义日志记录器
    private GiLoger logger = GwLoger.getLoger(ImportJsonServiceImpl.class);

    /**
     * Accepts a name that starts with a letter or underscore and goes on with letters, digits,
     * underscores or dollar signs, optionally qualified once with a dot: "schema.tbl" matches,
     * while "a.b.c" and "t;x" do not.
     */
    private static final Pattern IDENTIFIER_PATTERN =
            Pattern.compile("[\\p{L}_][\\p{L}\\p{N}_$]*(\\.[\\p{L}_][\\p{L}\\p{N}_$]*)?");

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public void readJson(String filePath) throws Exception {
        // Only the first line of the file is parsed, so the whole array must sit on it; an empty
        // list makes get(0) throw IndexOutOfBoundsException.
        List<String> jsonList = ImportDataUtils.readTxtFile(filePath);
        // 解析成JSONArray
        JSONArray array = JSONArray.parseArray(jsonList.get(0));
        // 判断是否有sql注入问题
        if (containsSqlInjection(array)){
            logger.error("发现有sql注入问题" + array.toString());
            return;
        }
        // Both checks cover the whole batch, so one bad value anywhere, such as an apostrophe in
        // "it's", rejects every statement before any runs; either failure only logs and returns,
        // so the caller sees no exception.
        if (containsInvalidIdentifier(array)){
            logger.error("表名或字段名不合法" + array.toString());
            return;
        }
        for (int i = 0; i < array.size(); i++){
            List<Object> params = new ArrayList<>();
            JSONObject object = array.getJSONObject(i);
            String tableName = object.getString("table");
            JSONArray dataArray = object.getJSONArray("data");
            JSONArray paramArray = object.getJSONArray("param");
            Integer type = object.getInteger("type");
            String sql = "";
            // Example for an update with data keys a and b and an equality condition on id:
            // "UPDATE t SET a = ?  , b = ?  WHERE 1=1  and id = ?" with params [a, b, id], since
            // data values are added before condition values.
            if (UpdateType.ADD == type){
                sql += "INSERT INTO " + tableName + " VALUES(";
            } else if (UpdateType.DEL == type) {
                sql += "DELETE FROM " + tableName;
            } else if (UpdateType.UPDATE == type) {
                sql += "UPDATE " + tableName + " SET ";
            }
            // Placeholders and params are appended in the same loop, so their order matches; type
            // 1 emits bare positional placeholders, so its data order must follow the table's
            // column order.
            for (int j = 0; null != dataArray && j < dataArray.size(); j++){
                 JSONObject dataObject = dataArray.getJSONObject(j);
                 String key = dataObject.getString("key");
                 String value = dataObject.getString("value");
                 Integer valueType = dataObject.getInteger("valueType");
                 if (1 == type){
                     sql += " ? ";
                 } else {
                     sql += key + " = ? ";
                 }
                 if (j != dataArray.size() - 1){
                     sql += " , ";
                 }
                 params.add(getInsertValue2(valueType, value));
            }
            // The constant 1=1 lets every condition below begin with "and", whether there are many
            // conditions or none.
            if (1 == type){
                sql += ")";
            } else {
                // an insert takes no condition
                sql += " WHERE 1=1 ";
            }
            if (null != paramArray && paramArray.size() != 0){
                for (int m = 0; m < paramArray.size(); m++){
                    JSONObject dataObject = paramArray.getJSONObject(m);
                    String key = dataObject.getString("key");
                    Object value = dataObject.get("value");
                    Integer valueType = dataObject.getInteger("valueType");
                    Integer paramType = dataObject.getInteger("paramType");
                    // IN values are inlined as quoted literals by getINsql and add nothing to
                    // params; every other paramType binds exactly one value.
                    if (ParamType.TYPE_IN == paramType) {
                        sql += " and " + key + " in (" + getINsql((String)value) + ")";
                    }else {
                        sql += " and " + key + getOperation(paramType) + "?";
                        params.add(getInsertValue2(valueType, value));
                    }


                }
            }
            // Objects run one statement each, in array order.
            jdbcTemplate.update(sql, params.toArray());
        }
    }

    /**
     * Converts a raw value to the Java type its valueType code names; for each known code both
     * null and the text "null" become SQL NULL, while an unknown or null code returns the value
     * unchanged.
     */
    private Object getInsertValue2 (Integer type, Object value) {
        if (ValueType.TYPE_STRING == type){
            if (null != value && !"null".equals(value)) {
                return value.toString();
            }
            return null;
        }else if (ValueType.TYPE_INT == type){
            if (null != value && !"null".equals(value)) {
                return ImportDataUtils.toInteger(value);
            }
            return null;
        }else if (ValueType.TYPE_GEOMETRY == type) {
            if (null != value && !"null".equals(value)) {
                return ImportDataUtils.toGeometry(value);
            }
            return null;
        }else if (ValueType.TYPE_DATE == type) {
            if (null != value && !"null".equals(value)) {
                return ImportDataUtils.toDate(value);
            }
            return null;
        }else if (ValueType.TYPE_TIMESTAMP == type) {
            if (null != value && !"null".equals(value)) {
                return ImportDataUtils.toTimestamp(value);
            }
            return null;
        }else if (ValueType.TYPE_NUMBER == type) {
            if (null != value && !"null".equals(value)) {
                return ImportDataUtils.toDouble(value);
            }
            return null;
        }else if (ValueType.TYPE_LONG == type) {
            if (null != value && !"null".equals(value)) {
                return ImportDataUtils.toLong(value);
            }
            return null;
        }else {
            return value;
        }
    }

    /**
     * Maps a comparison code to its SQL operator with surrounding spaces; unknown or null codes
     * fall back to equality.
     */
    private String getOperation(Integer paramType){
        if (ParamType.TYPE_EQ == paramType) {
            return " = ";
        }else if (ParamType.TYPE_NE == paramType) {
            return " != ";
        }else if (ParamType.TYPE_LT == paramType) {
            return " < ";
        }else if (ParamType.TYPE_LE == paramType) {
            return " <= ";
        }else if (ParamType.TYPE_GT == paramType) {
            return " > ";
        }else if (ParamType.TYPE_GE == paramType) {
            return " >= ";
        }else if (ParamType.TYPE_IN == paramType) {
            return " in ";
        }else {
            return " = ";
        }
    }

    /**
     * Turns comma-separated text into quoted SQL literals, doubling embedded apostrophes: "a,b'c"
     * becomes 'a','b''c'. Pieces are not trimmed, so "a, b" yields 'a',' b', and a null argument
     * makes split throw NullPointerException.
     */
    private String getINsql(String data){
        String[] array = data.split(",");
        String result = "";
        for (int i = 0; i < array.length; i++){
            result += "'" + array[i].replace("'", "''") + "'";
            if (i != array.length - 1){
                result += ",";
            }
        }
        return result;
    }

    /**
     * Returns true at the first name that would be written into SQL text and fails isIdentifier:
     * every table name, data keys except for type 1 whose values are positional, and every
     * condition key. A missing table or key counts as invalid.
     */
    private boolean containsInvalidIdentifier(JSONArray array){
        for (int i = 0; i < array.size(); i++){
            JSONObject object = array.getJSONObject(i);
            if (!isIdentifier(object.getString("table"))){
                return true;
            }
            Integer type = object.getInteger("type");
            JSONArray dataArray = object.getJSONArray("data");
            if (null != dataArray && !Integer.valueOf(1).equals(type)){
                for (int j = 0; j < dataArray.size(); j++){
                    if (!isIdentifier(dataArray.getJSONObject(j).getString("key"))){
                        return true;
                    }
                }
            }
            JSONArray paramArray = object.getJSONArray("param");
            if (null != paramArray){
                for (int m = 0; m < paramArray.size(); m++){
                    if (!isIdentifier(paramArray.getJSONObject(m).getString("key"))){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isIdentifier(String name){
        return null != name && IDENTIFIER_PATTERN.matcher(name).matches();
    }

    /**
     * 检查是否包含Sql注入特殊字符
     */
    public boolean containsSqlInjection(Object obj){
        // Matches whole words from the keyword list, or any asterisk, semicolon, plus sign or
        // apostrophe, in the lowercased JSON text, so upper-case input is caught too.
        Pattern pattern = Pattern.compile("\\b(and|exec|insert|select|drop|grant|alter|delete|update|count|chr|mid|master|truncate|char|declare|or)\\b|(\\*|;|\\+|')");
        Matcher matcher = pattern.matcher(obj.toString().toLowerCase());
        return matcher.find();
    }
}
