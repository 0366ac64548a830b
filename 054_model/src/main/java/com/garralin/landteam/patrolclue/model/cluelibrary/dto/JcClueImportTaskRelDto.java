/*
 * Holds the link between a source id and an import task, along with a name, a type and a fastjson
 * array of fields, through plain getters and setters that check nothing.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.dto;

import com.alibaba.fastjson.JSONArray;

public class JcClueImportTaskRelDto {
    private String fSourceid;
    private String fTaskid;
    private String fName;
    private String fType;
    private JSONArray fields;

    public String getfSourceid() {
        return fSourceid;
    }

    public void setfSourceid(String fSourceid) {
        this.fSourceid = fSourceid;
    }

    public String getfTaskid() {
        return fTaskid;
    }

    public void setfTaskid(String fTaskid) {
        this.fTaskid = fTaskid;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public JSONArray getFields() {
        return fields;
    }

    /**
     * The array reference is stored as given, so later changes the caller makes to it show through
     * getFields.
     */
    public void setFields(JSONArray fields) {
        this.fields = fields;
    }

    public String getfType() {
        return fType;
    }

    public void setfType(String fType) {
        this.fType = fType;
    }
}
