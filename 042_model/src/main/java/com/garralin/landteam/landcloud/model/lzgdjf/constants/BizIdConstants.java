/*
 * Holds business-type identifiers as public static final String constants, so callers compare them
 * with equals rather than as numbers.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.constants;

/**
 * 业务类型标识
 */
public class BizIdConstants {

    public static final String WTHS = "6";
    public static final String LZGD = "7";
    public static final String LZGDJF = "8";
    public static final String YDJC = "9";
    public static final String EZXZWF="10";

    /**
     * Declared out of numeric order, but no two constants share a value.
     */
    public static final String JLXZWF = "15";
    public static final String DPF="11";
    public static final String FJYD="12";
    public static final String BCMP="13";

}
