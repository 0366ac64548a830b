/*
 * Defines eight integer value-type codes and, through getType, maps a field type string, either a
 * type name or a digit string, to one of them.
 */
package com.garralin.landteam.landcloud.model.datatransfer.constants;

/**
 * @description: 字段值类型
 **/
public class ValueType {
    /**
     * 字符串
     */
    public static final Integer TYPE_STRING = 1;

    /**
     * 整数
     */
    public static final Integer TYPE_INT = 2;
    /**
     * 几何要素
     */
    public static final Integer TYPE_GEOMETRY = 3;

    /**
     * 日期
     */
    public static final Integer TYPE_DATE = 4;

    /**
     * 时间戳
     */
    public static final Integer TYPE_TIMESTAMP = 5;

    /**
     * 浮点型数字
     */
    public static final Integer TYPE_NUMBER =6;
    /**
     * 长整型
     */
    public static final Integer TYPE_LONG =7;
    /**
     * 其他
     */
    public static final Integer TYPE_OTHERS =8;

    /**
     * Tests the input against fixed literals in order with equals, so case matters and null falls
     * to the last branch. For example, "int4" or "8" give TYPE_INT (2), "3" gives TYPE_NUMBER (6),
     * and "6" or "VARCHAR" match nothing and give TYPE_STRING (1). TYPE_OTHERS is never returned,
     * and "long" has no digit form.
     */
    public static Integer getType(String filedType) {
        if("varchar".equals(filedType)){
            return ValueType.TYPE_STRING;
        }else if("int4".equals(filedType)||"8".equals(filedType)){
            return ValueType.TYPE_INT;
        }else if("text".equals(filedType)||"1".equals(filedType)||"2".equals(filedType)) {
            return ValueType.TYPE_STRING;
        }else if ("geometry".equals(filedType)||"9".equals(filedType)) {
            return ValueType.TYPE_GEOMETRY;
        }else if ("decimal".equals(filedType)||"3".equals(filedType)) {
            return ValueType.TYPE_NUMBER;
        }else if("date".equals(filedType)||"4".equals(filedType)||"7".equals(filedType)) {
            return ValueType.TYPE_DATE;
        }else if("timestamp".equals(filedType)||"5".equals(filedType)) {
            return ValueType.TYPE_TIMESTAMP;
        }else if("long".equals(filedType)) {
            return ValueType.TYPE_LONG;
        }else {
            return ValueType.TYPE_STRING;
        }
    }
}
