/*
 * Represents one tb_patrol_plan_task row: a named task under a plan id, with its own start, end
 * and creation Dates and an Integer state, exposed through plain getters and setters.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 巡查计划任务.
 */
@Table(name = "tb_patrol_plan_task")
public class PatrolPlanTask implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_planid")
    private String fPlanid;

    @Column(name = "f_name")
    private String fName;

    /**
     * The task's times are separate from the plan's fStarttime and fEndtime; nothing here keeps
     * them inside the plan's period or in order.
     */
    @Column(name = "f_starttime")
    private Date fStarttime;

    @Column(name = "f_endtime")
    private Date fEndtime;

    /**
     * Integer, as in PatrolPlan, so an unset state is null rather than 0.
     */
    @Column(name = "f_state")
    private Integer fState;

    @Column(name = "f_createtime")
    private Date fCreatetime;

    /**
     * The accessor names use the getfX form so the JavaBeans properties stay fId, fPlanid and so
     * on, matching the fields.
     */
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

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public Date getfStarttime() {
        return fStarttime;
    }

    public void setfStarttime(Date fStarttime) {
        this.fStarttime = fStarttime;
    }

    public Date getfEndtime() {
        return fEndtime;
    }

    public void setfEndtime(Date fEndtime) {
        this.fEndtime = fEndtime;
    }

    public Integer getfState() {
        return fState;
    }

    public void setfState(Integer fState) {
        this.fState = fState;
    }

    public Date getfCreatetime() {
        return fCreatetime;
    }

    public void setfCreatetime(Date fCreatetime) {
        this.fCreatetime = fCreatetime;
    }
}
