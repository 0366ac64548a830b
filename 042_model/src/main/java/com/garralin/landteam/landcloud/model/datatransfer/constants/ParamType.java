package com.garralin.landteam.landcloud.model.datatransfer.constants;

/**
 * @description: 参数类型常量
 **/
public class ParamType {

    /**
     * 等于
     */
    public static final Integer TYPE_EQ = 1;
    /**
     * 不等于
     */
    public static final Integer TYPE_NE = 2;
    /**
     * 小于
     */
    public static final Integer TYPE_LT = 3;
    /**
     * 小于等于
     */
    public static final Integer TYPE_LE = 4;
    /**
     * 大于
     */
    public static final Integer TYPE_GT = 5;

    /**
     * 大于等于
     */
    public static final Integer TYPE_GE = 6;

    /**
     * in
     */
    public static final Integer TYPE_IN = 7;
}
