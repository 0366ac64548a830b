/*
 * Unit types held as their Chinese names rather than codes, so any comparison must match the exact
 * text, including TYPE_ZG's bracketed suffix; these names do not map one-to-one onto
 * OrgTypeAliasEnum.
 */
package com.garralin.landteam.landcloud.common.constant;

public class UnitTypeConstants {

    /**
     * 科研院所
     */
    public final static String TYPE_KY = "科研院所";

    /**
     * 作业单位
     */
    public final static String TYPE_ZY = "作业单位";

    /**
     * 自然资源系统
     */
    public final static String TYPE_ZR = "自然资源系统";
    /**
     * 其他政府部门
     */
    public final static String TYPE_QT = "其他政府部门";

    /**
     * 社会公众
     */
    public final static String TYPE_GZ = "社会公众";

    /**
     * 各级自然资源系统主管部门(本级系统管理单位)
     */
    public final static String TYPE_ZG = "各级自然资源系统主管部门(本级系统管理单位)";
    /**
     * 党委部门
     */
    public final static String TYPE_DW = "党委部门";

}
