/*
 * Maps one tb_patrol_plan_scope_outservice row: a name and a URL, each tied to a plan id and a
 * scope id, all as Strings with plain accessors.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 巡查范围外服务.
 */
@Table(name = "tb_patrol_plan_scope_outservice")
public class PatrolPlanScopeOutService implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_planid")
    private String fPlanid;

    /**
     * A String scope id; nothing in this class checks what it refers to.
     */
    @Column(name = "f_scopeid")
    private String fScopeid;

    @Column(name = "f_name")
    private String fName;

    /**
     * The URL is kept as given; no parsing or format check happens in this class.
     */
    @Column(name = "f_url")
    private String fUrl;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfPlanid() {
        return fPlanid;
    }

    public void setfPlanid(String fPlanid) {
        this.fPlanid = fPlanid;
    }

    public String getfScopeid() {
        return fScopeid;
    }

    public void setfScopeid(String fScopeid) {
        this.fScopeid = fScopeid;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getfUrl() {
        return fUrl;
    }

    public void setfUrl(String fUrl) {
        this.fUrl = fUrl;
    }
}
