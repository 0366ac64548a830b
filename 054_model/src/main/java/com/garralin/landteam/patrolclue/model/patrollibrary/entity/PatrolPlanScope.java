/*
 * Maps one row of tb_patrol_plan_scope, holding a scope value, a description, the creating user
 * and the creation time. Transient fields carry linked service ids, names and URLs, key-area data
 * and a key-area count for display; none of them is stored. The string setters trim surrounding
 * whitespace, while the setters for non-string and transient fields store values unchanged.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The column names are lowercase, and the trailing comments give their uppercase forms.
 */
@Table(name = "tb_patrol_plan_scope")
public class PatrolPlanScope implements GiCrudEntity<String> {

    @Id
    @Column(name="f_id")
    private String fId;//[F_ID]

    @Column(name="f_scope")
    private String fScope;//[F_SCOPE]

    @Column(name="f_desc")
    private String fDesc;//[F_DESC]

    @Column(name="f_userid")
    private Long fUserid;//[F_USERID]

    /**
     * The creation time is a java.util.Date, unlike the java.sql.Timestamp used by PatrolConfig
     * and PatrolApproveRecord.
     */
    @Column(name="f_createtime")
    private Date fCreatetime;//[F_CREATETIME]
    /**
     * 业务，影像资料id
     */
    @Transient
    private Object fServiceIds;

    /**
     * 业务，影像资料名称
     */
    @Transient
    private Object fServiceNames;

    /**
     * 业务，影像资料服务地址
     */
    @Transient
    private Object fServiceUrl;

    /**
     * Key-area data is typed as Object and is not persisted. The key-area rows themselves live in
     * tb_patrol_plan_scope_keyarea, linked by f_scopeid.
     */
    @Transient
    private Object fScopeKeyArea;

    /**
     * The key-area count starts at 0 and is never computed from fScopeKeyArea. It stays 0 unless
     * setKeyAreaCount is called.
     */
    @Transient
    private int  keyAreaCount=0;

    public Object getfServiceIds() {
        return fServiceIds;
    }

    public void setfServiceIds(Object fServiceIds) {
        this.fServiceIds = fServiceIds;
    }

    public Object getfServiceNames() {
        return fServiceNames;
    }

    public void setfServiceNames(Object fServiceNames) {
        this.fServiceNames = fServiceNames;
    }

    public Object getfScopeKeyArea() {
        return fScopeKeyArea;
    }

    public Object getfServiceUrl() {
        return fServiceUrl;
    }

    public void setfServiceUrl(Object fServiceUrl) {
        this.fServiceUrl = fServiceUrl;
    }

    public void setfScopeKeyArea(Object fScopeKeyArea) {
        this.fScopeKeyArea = fScopeKeyArea;
    }

    public int getKeyAreaCount() {
        return keyAreaCount;
    }

    public void setKeyAreaCount(int keyAreaCount) {
        this.keyAreaCount = keyAreaCount;
    }

    public String getfId() {
        return fId;
    }

    /**
     * Trims on set, so " s1 " is stored as "s1". A string of only spaces becomes "" rather than
     * null, and null stays null.
     */
    public void setfId(String fId) {
        this.fId = fId == null ? null : fId.trim();
    }

    public String getfScope() {
        return fScope;
    }

    public void setfScope(String fScope) {
        this.fScope = fScope == null ? null : fScope.trim();
    }

    public String getfDesc() {
        return fDesc;
    }

    public void setfDesc(String fDesc) {
        this.fDesc = fDesc == null ? null : fDesc.trim();
    }

    public Long getfUserid() {
        return fUserid;
    }

    public void setfUserid(Long fUserid) {
        this.fUserid = fUserid;
    }

    public Date getfCreatetime() {
        return fCreatetime;
    }

    public void setfCreatetime(Date fCreatetime) {
        this.fCreatetime = fCreatetime;
    }
}
