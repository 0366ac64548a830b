/*
 * Maps one row of tb_patrol_plan_scope_service, which links a plan id and a scope id to a service
 * id and records the user who made the link. Each string setter trims surrounding whitespace and
 * passes null through.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "tb_patrol_plan_scope_service")
public class PatrolPlanScopeService implements GiCrudEntity<String> {

    @Id
    @Column(name="f_id")
    private String fId;//[F_ID]

    /**
     * The plan id and scope id are both stored on each link row, so one service id can appear once
     * for each plan and scope pair.
     */
    @Column(name="f_planid")
    private String fPlanid;//[F_PLANID]

    @Column(name="f_scopeid")
    private String fScopeid;//[F_SCOPEID]

    @Column(name="f_userid")
    private Long fUserid;//[F_USERID]

    @Column(name="f_serviceid")
    private String fServiceid;//[F_SERVICEID]

    public String getfId() {
        return fId;
    }

    /**
     * Trims on set, so " a " is stored as "a". A string of only spaces becomes "" rather than
     * null.
     */
    public void setfId(String fId) {
        this.fId = fId == null ? null : fId.trim();
    }

    public String getfPlanid() {
        return fPlanid;
    }

    public void setfPlanid(String fPlanid) {
        this.fPlanid = fPlanid == null ? null : fPlanid.trim();
    }

    public String getfScopeid() {
        return fScopeid;
    }

    public void setfScopeid(String fScopeid) {
        this.fScopeid = fScopeid == null ? null : fScopeid.trim();
    }

    public Long getfUserid() {
        return fUserid;
    }

    /**
     * The user id is a Long and is stored as given, with no trimming.
     */
    public void setfUserid(Long fUserid) {
        this.fUserid = fUserid;
    }

    public String getfServiceid() {
        return fServiceid;
    }

    public void setfServiceid(String fServiceid) {
        this.fServiceid = fServiceid == null ? null : fServiceid.trim();
    }
}
