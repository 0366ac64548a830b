/*
 * Defines shared constants: string codes naming field groups for web and app screens, and
 * field-kind flags 1, 2 and 4, each a separate bit, so kinds combined with OR stay testable with
 * AND.
 */
package com.garralin.landteam.customtask.task.constants;

public class FieldGroupTypeConstant {

    //图斑列表显示
    public final static String WEB_LIST_DISPLAY = "100";
    //图斑列表筛选
    public final static String WEB_LIST_FILTER = "101";


    //图斑详情Tab 后台： 业务字段展示
    public final static String WEB_TAB_DISPLAY = "202";
    //上传功能-基本信息
    public final static String AppXfTbBase = "201";
    //图斑上报
    public final static String AppXfTbUpload = "203";
    /**
     * 内置字段
     */
    public static final int INNER_FIELD = 0x01;

    /**
     * 外置字段
     */
    public static final int OUTER_FIELD = 0x02;

    /**
     * 系统字段
     */
    public static final int SYSTEM_FIELD = 0x04;

}
