/*
 * Assigns integer value-type codes to database column type names so that callers can branch on how
 * to treat a field's value.
 */
package com.garralin.landteam.landcloud.service.thirddata.utils;

public class ValueTypeEnum {
    public static final Integer TYPE_STRING = 1;
    public static final Integer TYPE_INT = 2;
    public static final Integer TYPE_GEOMETRY = 3;
    public static final Integer TYPE_DATE = 4;
    public static final Integer TYPE_TIMESTAMP = 5;
    public static final Integer TYPE_NUMBER = 6;
    public static final Integer TYPE_LONG = 7;
    public static final Integer TYPE_OTHERS = 8;


    /**
     * Matching is exact and case-sensitive: varchar and text give TYPE_STRING, and VARCHAR, int8
     * or null fall through to TYPE_STRING as well. This method never returns TYPE_OTHERS.
     */
    public static Integer getType(String filedType){
        if("varchar".equals(filedType)){
            return TYPE_STRING;
        }
        if("int4".equals(filedType)){
            return TYPE_INT;
        }
        if("text".equals(filedType)){
            return TYPE_STRING;
        }
        if("geometry".equals(filedType)){
            return TYPE_GEOMETRY;
        }
        if("decimal".equals(filedType)){
            return TYPE_NUMBER;
        }
        if("date".equals(filedType)){
            return TYPE_DATE;
        }
        if("timestamp".equals(filedType)){
            return TYPE_TIMESTAMP;
        }
        if("long".equals(filedType)){
            return TYPE_LONG;
        }
        return TYPE_STRING;
    }
}
