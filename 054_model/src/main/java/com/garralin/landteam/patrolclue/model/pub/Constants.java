package com.garralin.landteam.patrolclue.model.pub;

/**
 * @Description: 常量
 */
public class Constants {

    /**
     * 审核字段
     */
    public final static String CASE_MODULE_CHECK = "1";//线索模块
    /**
     * Module, review, violation, validity and link codes all reuse "1", so compare each field only
     * with constants from its own group.
     */
    public final static String CASE_MODULE_PREVENT = "2";//复耕模块
    public final static String CASE_WAIT_CHECK = "0"; //线索待核查
    public final static String CASE_PASS = "1";//线索审核通过
    public final static String CASE_NO_PASS = "2";//未通过

    public final static String CASE_WEIFA = "1";//线索是否违法
    public final static String CASE_BUWEIFA = "0";

    public final static String CASE_YXZZ = "1";//线索是否有效
    public final static String CASE_LIAN= "1";//线索是否已联
    public final static String CASE_BULIAN= "2";//线索是否已联


    //导出 pdf
    public final static Integer PERIOD_FILE = 7; //附件
    public final static Integer FILE_TYPE_PDF = 5; //类型：pdf

}
