package com.garralin.landteam.customtask.util;

import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;

import java.util.List;

/**
 * The database side of a task's fields: f_fieldtype codes 1 长文本 text, 2 短文本 varchar, 3 数字 decimal,
 * 4 日期 timestamp, 5 时间 timestamp, 6 编号 varchar, 7 面积 decimal, 8 整数 int4, 9 空间字段 geometry,
 * 10 签名 text, 11 编码 text.
 */
public class TskTaskBizDBUtil {

    public static String getDBType(String fieldType) {
        if (fieldType == null) {
            return "varchar";
        }
        switch (fieldType) {
            case "1":
            case "10":
            case "11":
                return "text";
            case "3":
            case "7":
                return "decimal";
            case "4":
            case "5":
                return "timestamp";
            case "8":
                return "int4";
            case "9":
                return "geometry";
            default:
                return "varchar";
        }
    }

    /**
     * The column list of the task table: "name type[(len[,prec])] [not null]," for each field, then
     * the primary key on f_id.
     */
    public static String generateFieldSql(TskTaskBiz tskTaskBiz, List<TbtskFields> fields) {
        StringBuilder sb = new StringBuilder();
        for (TbtskFields tf : fields) {
            String type = getDBType(tf.getfFieldtype());
            sb.append(tf.getfFieldname()).append(" ").append(type);
            if (("varchar".equals(type) || "decimal".equals(type)) && tf.getfLength() != null && tf.getfLength() > 0) {
                sb.append("(").append(tf.getfLength());
                if ("decimal".equals(type) && tf.getfPrecision() != null) {
                    sb.append(",").append(tf.getfPrecision());
                }
                sb.append(")");
            }
            if ("f_id".equalsIgnoreCase(tf.getfFieldname())) {
                sb.append(" not null");
            }
            sb.append(",");
        }
        sb.append("primary key (f_id));");
        return sb.toString();
    }

    /**
     * The spatial index on f_shape of the task table.
     */
    public static String generateTableIndex(String tableName) {
        String indexName = tableName.replace(".", "_") + "_f_shape_idx";
        return "create index " + indexName + " on " + tableName + " using gist (f_shape);";
    }
}
