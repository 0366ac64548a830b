/*
 * Groups the values of one clue judgement for a task as strings, together with a data id and a
 * fastjson array in landinfo. Accessors use the getf/setf form, and JavaBeans naming turns that
 * into property names such as fPdlx, so renaming a method changes the name that reflection-based
 * tools see. No setter trims, converts or checks its input, and every field starts as null.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.dto;

import com.alibaba.fastjson.JSONArray;

public class TaskClueJudgeDto {
    private String fPdlx;
    private String fGsbm;
    private String fSjyt;
    private String fJyqx;
    private String fPdjysm;
    private String fWflx;
    private String fSfxzlzgdjf;
    private String fSfwhzj;
    private String fSfgdmj;
    private String fWfnydmj;
    private String fQzjbntmj;
    private String fWfktzdlmj;
    private String fWfwlydmj;
    private String fWfjsydmj;
    private String fDataid;
    private JSONArray landinfo;

    public String getfPdlx() {
        return fPdlx;
    }

    public void setfPdlx(String fPdlx) {
        this.fPdlx = fPdlx;
    }

    public String getfGsbm() {
        return fGsbm;
    }

    public void setfGsbm(String fGsbm) {
        this.fGsbm = fGsbm;
    }

    public String getfSjyt() {
        return fSjyt;
    }

    public void setfSjyt(String fSjyt) {
        this.fSjyt = fSjyt;
    }

    public String getfJyqx() {
        return fJyqx;
    }

    public void setfJyqx(String fJyqx) {
        this.fJyqx = fJyqx;
    }

    public String getfPdjysm() {
        return fPdjysm;
    }

    public void setfPdjysm(String fPdjysm) {
        this.fPdjysm = fPdjysm;
    }

    public String getfWflx() {
        return fWflx;
    }

    public void setfWflx(String fWflx) {
        this.fWflx = fWflx;
    }

    public String getfSfxzlzgdjf() {
        return fSfxzlzgdjf;
    }

    public void setfSfxzlzgdjf(String fSfxzlzgdjf) {
        this.fSfxzlzgdjf = fSfxzlzgdjf;
    }

    public String getfSfwhzj() {
        return fSfwhzj;
    }

    public void setfSfwhzj(String fSfwhzj) {
        this.fSfwhzj = fSfwhzj;
    }

    public String getfSfgdmj() {
        return fSfgdmj;
    }

    /**
     * Each String value is stored exactly as passed, so a caller that needs a number must parse it
     * and handle null or empty text itself.
     */
    public void setfSfgdmj(String fSfgdmj) {
        this.fSfgdmj = fSfgdmj;
    }

    public String getfWfnydmj() {
        return fWfnydmj;
    }

    public void setfWfnydmj(String fWfnydmj) {
        this.fWfnydmj = fWfnydmj;
    }

    public String getfQzjbntmj() {
        return fQzjbntmj;
    }

    public void setfQzjbntmj(String fQzjbntmj) {
        this.fQzjbntmj = fQzjbntmj;
    }

    public String getfWfktzdlmj() {
        return fWfktzdlmj;
    }

    public void setfWfktzdlmj(String fWfktzdlmj) {
        this.fWfktzdlmj = fWfktzdlmj;
    }

    public String getfWfwlydmj() {
        return fWfwlydmj;
    }

    public void setfWfwlydmj(String fWfwlydmj) {
        this.fWfwlydmj = fWfwlydmj;
    }

    public String getfWfjsydmj() {
        return fWfjsydmj;
    }

    public void setfWfjsydmj(String fWfjsydmj) {
        this.fWfjsydmj = fWfjsydmj;
    }

    public String getfDataid() {
        return fDataid;
    }

    /**
     * Stored untouched, so surrounding whitespace in an id is kept, unlike the trimming setters of
     * IntersectResultSample.
     */
    public void setfDataid(String fDataid) {
        this.fDataid = fDataid;
    }

    /**
     * Returns the same array instance that was set, not a copy, so edits made through it change
     * this object's state.
     */
    public JSONArray getLandinfo() {
        return landinfo;
    }

    /**
     * Passing null clears landinfo; nothing here replaces it with an empty array.
     */
    public void setLandinfo(JSONArray landinfo) {
        this.landinfo = landinfo;
    }
}
