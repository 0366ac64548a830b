/*
 * Holds one row of an Excel template as four string fields. The two static methods give the
 * property names and the matching header labels as comma-separated lists.
 */
package com.garralin.landteam.customtask.pub.dto;

/**
 * <p>Title: ExcelTemplateInfo </p>
 * <p>Description: Excel模板行信息
 * </p>
 */
public class ExcelTemplateInfo {

    private String xzqdm;
    private String tbbh;
    private String fjmc;
    private String note;

    /**
     * Order matters: the i-th name here pairs with the i-th label from getExcelColName, so the two
     * strings must change together.
     */
    public static String getExcelCol() {
        return "xzqdm,tbbh,fjmc,note";
    }

    public static String getExcelColName() {
        return "行政区代码,图斑编号,附件名称,注释";
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public String getTbbh() {
        return tbbh;
    }

    public void setTbbh(String tbbh) {
        this.tbbh = tbbh;
    }

    public String getFjmc() {
        return fjmc;
    }

    public void setFjmc(String fjmc) {
        this.fjmc = fjmc;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

}
