/*
 * Holds one record as a mutable bean: String fields plus a list of CheckPreventMediaDto entries,
 * each reached only through a public getter and setter pair. No constructor is declared, so the
 * implicit no-argument one leaves every field null until a setter runs. No accessor validates,
 * trims or converts its value. The class has no logic and shares no state beyond its own fields,
 * so callers may set and read properties in any order.
 */
package com.garralin.landteam.patrolclue.model.caselibrary.vo;

import com.garralin.landteam.patrolclue.model.caselibrary.dto.CheckPreventMediaDto;

import java.util.List;

public class JcWfInfoVo {

    /**
     * Every scalar field is a String, so values are kept as the raw text a caller supplied;
     * comparing or sorting them compares characters, for example "10" sorts before "9".
     */
    private String  fId;

    private String  fXsbh;

    private String  fBjbrxm;

    private String  fwtfssj;

    private String  fwflx;

    private String  fwtfsd;

    private String  fSource;

    private String  fHcjg;

    private String  fShyj;

    private String  fSfyxzz;

    private String  fHcczjy;

    /**
     * fClueId, fSourceId, fTaskId and fTaskTbId are independent strings; nothing here checks that
     * they agree with fId or with each other.
     */
    private String  fClueId;

    private String  fSourceId;

    private String  fTaskId;

    private String  fTaskTbId;


    private String fXsly;

    private String fSdtzwftzs;

    private String fSdtzwftzssj;

    private String fSdgzwftzs;

    private String fSdgzwftzssj;

    private String fZzqk;

    private String fHftdymmj;

    private String fFgdwmj;

    private String fFgdwsj;

    private String fFgrdjg;

    private String fYsfzr;

    private String fXsbg;

    private String fBgwh;

    private String fBgsj;

    private String fXscg;

    private String fCgwh;

    private String fCgsj;

    private String fRemark;

    /**
     * Accessors put a lowercase f right after get or set to mirror the field name, so JavaBeans
     * introspection derives the property name "fRemark" from getfRemark, because a name whose
     * first letter is already lowercase is left as is.
     */
    public String getfRemark() {
        return fRemark;
    }

    public void setfRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfXsbh() {
        return fXsbh;
    }

    public void setfXsbh(String fXsbh) {
        this.fXsbh = fXsbh;
    }

    public String getfBjbrxm() {
        return fBjbrxm;
    }

    public void setfBjbrxm(String fBjbrxm) {
        this.fBjbrxm = fBjbrxm;
    }

    /**
     * Here the f is capitalised instead. JavaBeans introspection still yields "fwtfssj": it takes
     * "Fwtfssj", sees that the second letter is lowercase, and lowercases the first. Renaming this
     * pair to the getfXxx style would change nothing for introspection but would break existing
     * callers.
     */
    public String getFwtfssj() {
        return fwtfssj;
    }

    public void setFwtfssj(String fwtfssj) {
        this.fwtfssj = fwtfssj;
    }

    /**
     * The accessors for fXsly sit among the first group even though the field is declared later;
     * declaration order has no effect on behaviour.
     */
    public String getfXsly() {
        return fXsly;
    }

    public void setfXsly(String fXsly) {
        this.fXsly = fXsly;
    }

    public String getFwflx() {
        return fwflx;
    }

    public void setFwflx(String fwflx) {
        this.fwflx = fwflx;
    }

    public String getFwtfsd() {
        return fwtfsd;
    }

    public void setFwtfsd(String fwtfsd) {
        this.fwtfsd = fwtfsd;
    }

    public String getfSource() {
        return fSource;
    }

    public void setfSource(String fSource) {
        this.fSource = fSource;
    }

    public String getfHcjg() {
        return fHcjg;
    }

    public void setfHcjg(String fHcjg) {
        this.fHcjg = fHcjg;
    }

    public String getfShyj() {
        return fShyj;
    }

    public void setfShyj(String fShyj) {
        this.fShyj = fShyj;
    }

    public String getfSfyxzz() {
        return fSfyxzz;
    }

    public void setfSfyxzz(String fSfyxzz) {
        this.fSfyxzz = fSfyxzz;
    }

    public String getfHcczjy() {
        return fHcczjy;
    }

    public void setfHcczjy(String fHcczjy) {
        this.fHcczjy = fHcczjy;
    }

    public String getfClueId() {
        return fClueId;
    }

    public void setfClueId(String fClueId) {
        this.fClueId = fClueId;
    }

    public String getfSourceId() {
        return fSourceId;
    }

    public void setfSourceId(String fSourceId) {
        this.fSourceId = fSourceId;
    }

    public String getfTaskId() {
        return fTaskId;
    }

    public void setfTaskId(String fTaskId) {
        this.fTaskId = fTaskId;
    }

    public String getfTaskTbId() {
        return fTaskTbId;
    }

    public void setfTaskTbId(String fTaskTbId) {
        this.fTaskTbId = fTaskTbId;
    }

    public String getfSdtzwftzs() {
        return fSdtzwftzs;
    }

    public void setfSdtzwftzs(String fSdtzwftzs) {
        this.fSdtzwftzs = fSdtzwftzs;
    }

    public String getfSdtzwftzssj() {
        return fSdtzwftzssj;
    }

    public void setfSdtzwftzssj(String fSdtzwftzssj) {
        this.fSdtzwftzssj = fSdtzwftzssj;
    }

    public String getfSdgzwftzs() {
        return fSdgzwftzs;
    }

    public void setfSdgzwftzs(String fSdgzwftzs) {
        this.fSdgzwftzs = fSdgzwftzs;
    }

    public String getfSdgzwftzssj() {
        return fSdgzwftzssj;
    }

    public void setfSdgzwftzssj(String fSdgzwftzssj) {
        this.fSdgzwftzssj = fSdgzwftzssj;
    }

    public String getfZzqk() {
        return fZzqk;
    }

    public void setfZzqk(String fZzqk) {
        this.fZzqk = fZzqk;
    }

    public String getfHftdymmj() {
        return fHftdymmj;
    }

    public void setfHftdymmj(String fHftdymmj) {
        this.fHftdymmj = fHftdymmj;
    }

    public String getfFgdwmj() {
        return fFgdwmj;
    }

    public void setfFgdwmj(String fFgdwmj) {
        this.fFgdwmj = fFgdwmj;
    }

    public String getfFgdwsj() {
        return fFgdwsj;
    }

    public void setfFgdwsj(String fFgdwsj) {
        this.fFgdwsj = fFgdwsj;
    }

    public String getfFgrdjg() {
        return fFgrdjg;
    }

    public void setfFgrdjg(String fFgrdjg) {
        this.fFgrdjg = fFgrdjg;
    }

    public String getfYsfzr() {
        return fYsfzr;
    }

    public void setfYsfzr(String fYsfzr) {
        this.fYsfzr = fYsfzr;
    }

    public String getfXsbg() {
        return fXsbg;
    }

    public void setfXsbg(String fXsbg) {
        this.fXsbg = fXsbg;
    }

    public String getfBgwh() {
        return fBgwh;
    }

    public void setfBgwh(String fBgwh) {
        this.fBgwh = fBgwh;
    }

    public String getfBgsj() {
        return fBgsj;
    }

    public void setfBgsj(String fBgsj) {
        this.fBgsj = fBgsj;
    }

    public String getfXscg() {
        return fXscg;
    }

    public void setfXscg(String fXscg) {
        this.fXscg = fXscg;
    }

    public String getfCgwh() {
        return fCgwh;
    }

    public void setfCgwh(String fCgwh) {
        this.fCgwh = fCgwh;
    }

    public String getfCgsj() {
        return fCgsj;
    }

    public void setfCgsj(String fCgsj) {
        this.fCgsj = fCgsj;
    }

    /**
     * Declared after the accessors but initialised like the others, so it is null rather than an
     * empty list until setAppMediaDTOList runs; callers iterating it must check for null first.
     */
    private List<CheckPreventMediaDto> appMediaDTOList;

    /**
     * Returns the stored reference itself, so a caller that adds or removes entries changes this
     * object's list.
     */
    public List<CheckPreventMediaDto> getAppMediaDTOList() {
        return appMediaDTOList;
    }

    /**
     * Keeps the given reference without copying and accepts null, so later changes to the caller's
     * list show through getAppMediaDTOList.
     */
    public void setAppMediaDTOList(List<CheckPreventMediaDto> appMediaDTOList) {
        this.appMediaDTOList = appMediaDTOList;
    }
}
