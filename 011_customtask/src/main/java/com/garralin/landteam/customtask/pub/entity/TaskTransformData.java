/*
 * Carries one record for a transform step: tbId and tbName, project number and name, extent, md5,
 * region code, request and analysis ids, tbbh and tbmj, plus a media list kept as raw fastjson
 * JSON. It is a plain mutable bean with no checks, and no field is derived from another.
 */
package com.garralin.landteam.customtask.pub.entity;

import com.alibaba.fastjson.JSONArray;

public class TaskTransformData {
    private String tbId;
    private String tbName;
    private String prjNum;
    private String prjName;
    /**
     * Kept as plain text; the bean does not parse or check it.
     */
    private String extent;
    private String md5;
    /**
     * A fastjson JSONArray, so entries stay untyped JSON until a caller reads them; the getter
     * returns this same array, so edits to it change the record.
     */
    private JSONArray medias;
    private String regionCode;
    private String requestId;
    private String analysisId;
    private String tbbh;
    /**
     * Primitive double, so it is 0.0 when never set and can't be null; an absent value and zero
     * look the same.
     */
    private double tbmj;

    public String getTbbh() {
        return this.tbbh;
    }

    public void setTbbh(String tbbh) {
        this.tbbh = tbbh;
    }

    public double getTbmj() {
        return this.tbmj;
    }

    public void setTbmj(double tbmj) {
        this.tbmj = tbmj;
    }

    public String getTbId() {
        return tbId;
    }

    public void setTbId(String tbId) {
        this.tbId = tbId;
    }

    public String getPrjNum() {
        return prjNum;
    }

    public void setPrjNum(String prjNum) {
        this.prjNum = prjNum;
    }

    public String getPrjName() {
        return prjName;
    }

    public void setPrjName(String prjName) {
        this.prjName = prjName;
    }

    public String getExtent() {
        return extent;
    }

    public void setExtent(String extent) {
        this.extent = extent;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public JSONArray getMedias() {
        return medias;
    }

    public void setMedias(JSONArray medias) {
        this.medias = medias;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getAnalysisId() {
        return analysisId;
    }

    public void setAnalysisId(String analysisId) {
        this.analysisId = analysisId;
    }

    public String getTbName() {
        return tbName;
    }

    public void setTbName(String tbName) {
        this.tbName = tbName;
    }
}
