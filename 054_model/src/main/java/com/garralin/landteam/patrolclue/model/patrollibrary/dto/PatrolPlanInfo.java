/*
 * Holds a patrol plan as a plain data carrier. Identifiers, name, related program, patrol
 * business, rate, start and end times and region code are kept as strings, while duty area, scope
 * and content are fastjson JSONArray values. Each accessor only reads or writes its own field,
 * with no checking or conversion.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.dto;

import com.alibaba.fastjson.JSONArray;

public class PatrolPlanInfo {
    private String fId;
    private String fName;
    private String fRelprogram;
    private String fPatrolbusiness;
    /**
     * The rate and both times stay as raw strings, and this class parses none of them, so any
     * format or ordering check has to be done by the code that fills them.
     */
    private String fRate;
    private String fStarttime;
    private String fEndtime;
    private String fRegioncode;
    private JSONArray dutyArea; // 责任区域
    /**
     * The getters return the stored array instance, not a copy, so adding to or removing from it
     * through a getter changes this object's content.
     */
    private JSONArray fScope;
    private JSONArray fContent;

    /**
     * The accessor is spelled getfPatrolbusiness with a lowercase b, unlike getfPatrolBusiness in
     * PatrolProgramInfo. Code that copies between the two by property name will not match them.
     */
    public String getfPatrolbusiness() {
        return fPatrolbusiness;
    }
    public void setfPatrolbusiness(String fPatrolbusiness) {
        this.fPatrolbusiness = fPatrolbusiness;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getfRelprogram() {
        return fRelprogram;
    }

    public void setfRelprogram(String fRelprogram) {
        this.fRelprogram = fRelprogram;
    }

    public String getfRate() {
        return fRate;
    }

    public void setfRate(String fRate) {
        this.fRate = fRate;
    }

    public String getfStarttime() {
        return fStarttime;
    }

    public void setfStarttime(String fStarttime) {
        this.fStarttime = fStarttime;
    }

    public String getfEndtime() {
        return fEndtime;
    }

    public void setfEndtime(String fEndtime) {
        this.fEndtime = fEndtime;
    }

    public String getfRegioncode() {
        return fRegioncode;
    }

    public void setfRegioncode(String fRegioncode) {
        this.fRegioncode = fRegioncode;
    }

    public JSONArray getDutyArea() {
        return dutyArea;
    }

    public void setDutyArea(JSONArray dutyArea) {
        this.dutyArea = dutyArea;
    }

    public JSONArray getfScope() {
        return fScope;
    }

    public void setfScope(JSONArray fScope) {
        this.fScope = fScope;
    }

    public JSONArray getfContent() {
        return fContent;
    }

    public void setfContent(JSONArray fContent) {
        this.fContent = fContent;
    }
}
