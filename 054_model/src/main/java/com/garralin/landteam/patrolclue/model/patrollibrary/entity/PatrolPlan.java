/*
 * Holds one tb_patrol_plan row: the plan's texts, its start, end and creation times as
 * java.util.Date, an Integer state, a Long user id and String codes for region, related program
 * and patrol business. Three extra @Transient name fields sit beside those codes and are never
 * read from or written to the table, so they stay null until some code sets them. Every member is
 * a plain getter or setter with no checks, conversion or defaults.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 巡查计划.
 */
@Table(name = "tb_patrol_plan")
public class PatrolPlan implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_name")
    private String fName;

    @Column(name = "f_desc")
    private String fDesc;

    @Column(name = "f_scope")
    private String fScope;

    /**
     * Both times are full Date values; nothing here keeps fStarttime before fEndtime or trims them
     * to whole days.
     */
    @Column(name = "f_starttime")
    private Date fStarttime;

    @Column(name = "f_endtime")
    private Date fEndtime;

    /**
     * Integer rather than int, so a row with no state reads back as null, and unboxing that null
     * into an int would throw.
     */
    @Column(name = "f_state")
    private Integer fState;

    @Column(name = "f_rate")
    private String fRate;

    @Column(name = "f_regioncode")
    private String fRegioncode;

    @Column(name = "f_rel_program")
    private String fRelprogram;

    @Column(name = "f_patrol_business")
    private String fPatrolbusiness;

    @Column(name = "f_createtime")
    private Date fCreatetime;

    /**
     * Long here, the same type as fUserid in the other plan tables.
     */
    @Column(name = "f_userid")
    private Long fUserid;

    /**
     * fRegionname, businessName and programName sit beside fRegioncode, fPatrolbusiness and
     * fRelprogram, but nothing in this class fills them from those codes.
     */
    @Transient
    private String fRegionname;

    @Transient
    private String businessName;

    @Transient
    private String programName;

    /**
     * The getfX naming keeps JavaBeans property names equal to the field names: getfId yields the
     * property fId, while getFId would yield FId.
     */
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

    public String getfDesc() {
        return fDesc;
    }

    public void setfDesc(String fDesc) {
        this.fDesc = fDesc;
    }

    public String getfScope() {
        return fScope;
    }

    public void setfScope(String fScope) {
        this.fScope = fScope;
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

    public String getfRate() {
        return fRate;
    }

    public void setfRate(String fRate) {
        this.fRate = fRate;
    }

    public String getfRegioncode() {
        return fRegioncode;
    }

    public void setfRegioncode(String fRegioncode) {
        this.fRegioncode = fRegioncode;
    }

    public String getfRelprogram() {
        return fRelprogram;
    }

    public void setfRelprogram(String fRelprogram) {
        this.fRelprogram = fRelprogram;
    }

    public String getfPatrolbusiness() {
        return fPatrolbusiness;
    }

    public void setfPatrolbusiness(String fPatrolbusiness) {
        this.fPatrolbusiness = fPatrolbusiness;
    }

    public Date getfCreatetime() {
        return fCreatetime;
    }

    public void setfCreatetime(Date fCreatetime) {
        this.fCreatetime = fCreatetime;
    }

    public Long getfUserid() {
        return fUserid;
    }

    public void setfUserid(Long fUserid) {
        this.fUserid = fUserid;
    }

    public String getfRegionname() {
        return fRegionname;
    }

    public void setfRegionname(String fRegionname) {
        this.fRegionname = fRegionname;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }
}
