/*
 * Keeps one tb_patrol_plan_content row: a content text and a description tied to a plan id, with
 * the Long id of a user and a creation Date; it only stores and returns values.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 巡查计划内容.
 */
@Table(name = "tb_patrol_plan_content")
public class PatrolPlanContent implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    /**
     * A String plan id, the same type as the key of PatrolPlan.
     */
    @Column(name = "f_planid")
    private String fPlanid;

    /**
     * fContent and fDesc are separate columns, f_content and f_desc, and neither has a length
     * limit declared here.
     */
    @Column(name = "f_content")
    private String fContent;

    @Column(name = "f_desc")
    private String fDesc;

    /**
     * Long, matching fUserid in PatrolPlan and PatrolPlanArea.
     */
    @Column(name = "f_userid")
    private Long fUserid;

    /**
     * No default is set here; it is null until a caller sets it.
     */
    @Column(name = "f_createtime")
    private Date fCreatetime;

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

    public String getfContent() {
        return fContent;
    }

    public void setfContent(String fContent) {
        this.fContent = fContent;
    }

    public String getfDesc() {
        return fDesc;
    }

    public void setfDesc(String fDesc) {
        this.fDesc = fDesc;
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
