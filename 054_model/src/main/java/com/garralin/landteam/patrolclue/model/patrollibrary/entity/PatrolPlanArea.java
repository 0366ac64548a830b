/*
 * Stores one tb_patrol_plan_area row: the plan it belongs to, a Long user id, a String role, a
 * String area and a creation Date, all set and read through plain accessors.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 巡查计划人员的责任区域: one row per user, role and region code.
 */
@Table(name = "tb_patrol_plan_area")
public class PatrolPlanArea implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    /**
     * A String, like the String key of PatrolPlan, but nothing in this class ties the two
     * together.
     */
    @Column(name = "f_planid")
    private String fPlanid;

    @Column(name = "f_userid")
    private Long fUserid;

    @Column(name = "f_role")
    private String fRole;

    /**
     * No length or format check is made on the area here.
     */
    @Column(name = "f_area")
    private String fArea;

    /**
     * This class sets no default; it is null until set.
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

    public Long getfUserid() {
        return fUserid;
    }

    public void setfUserid(Long fUserid) {
        this.fUserid = fUserid;
    }

    public String getfRole() {
        return fRole;
    }

    public void setfRole(String fRole) {
        this.fRole = fRole;
    }

    public String getfArea() {
        return fArea;
    }

    public void setfArea(String fArea) {
        this.fArea = fArea;
    }

    public Date getfCreatetime() {
        return fCreatetime;
    }

    public void setfCreatetime(Date fCreatetime) {
        this.fCreatetime = fCreatetime;
    }
}
