package com.garralin.landteam.landcloud.model.sysinteraction.constant;

/**
 * 系统交互-外业单位接收对象
 * @Title SysInteractionWwFieldMap.java
 */
public class SysInteractionWwFieldMap {
    //图斑ID
    public String[] tbid = new String[]{"f_id"};
    //任务ID
    public String[] rwid = new String[]{};
    //图斑编号
    public String[] tbbh = new String[]{"f_tbbh"};
    //图斑面积
    public String[] tbmj = new String[]{"f_tbmj"};
    //所属乡镇代码
    public String[] xzqdm = new String[]{"f_xzqdm"};
    //变化趋势(当前)代码
    public String[] bhqtzdm = new String[]{};
    //变化趋势(当前)
    public String[] bhqtz = new String[]{};
    //变化趋势(核实)代码
    public String[] bhhtzdm = new String[]{};
    //变化趋势(核实)
    public String[] bhhtz = new String[]{};
    //工作底板标识
    public String[] tagListJson = new String[]{};
    //工作底板图形
    public String[] geom = new String[]{};
}
