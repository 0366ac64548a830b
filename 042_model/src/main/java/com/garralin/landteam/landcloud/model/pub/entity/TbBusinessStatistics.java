/*
 * Persistent JPA entity for table tb_business_statistics, keyed by the String column f_id. Each
 * row holds a name, a String payload in f_data, a type, two Timestamp update times, Integer timing
 * and status values, a remark and a String f_sqlscript. Every accessor copies its value in or out
 * without checks. Only the two time fields carry Jackson formats and GaModelField labels; the
 * other fields serialize with the mapper's defaults.
 */
package com.garralin.landteam.landcloud.model.pub.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tb_business_statistics")
public class TbBusinessStatistics implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "f_id")
    private String fId;

    /**
     * These accessors come before the fStatus declaration further down. Java allows a method to
     * use a field declared later, so this order has no effect at runtime.
     */
    public Integer getfStatus() {
        return fStatus;
    }

    public void setfStatus(Integer fStatus) {
        this.fStatus = fStatus;
    }

    @Column(name = "f_name")
    private String fName;

    @Column(name = "f_data")
    private String fData;

    @Column(name = "f_type")
    private String fType;

    @Basic
    @Column(name="f_update_time")
    @GaModelField(text = "数据更新时间", name = "f_update_time")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Timestamp fUpdateTime;

    @Basic
    @Column(name="f_next_update_time")
    @GaModelField(text = "下次数据更新时间", name = "f_next_update_time")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Timestamp fNextUpdateTime;

    /**
     * fTimeType, fIntervalTime and fStatus are Integer wrappers that read back as null when their
     * columns are NULL. Unboxing them to int then throws NullPointerException.
     */
    @Column(name = "f_time_type")
    private Integer fTimeType;

    @Column(name = "f_interval_time")
    private Integer fIntervalTime;

    @Column(name = "f_status")
    private Integer fStatus;

    @Column(name = "f_remark")
    private String fRemark;
    /**
     * fSqlscript is stored and returned as an unchanged String. Nothing in this class parses or
     * runs it.
     */
    @Column(name = "f_sqlscript")
    private String fSqlscript;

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

    public String getfData() {
        return fData;
    }

    public void setfData(String fData) {
        this.fData = fData;
    }

    public String getfType() {
        return fType;
    }

    public void setfType(String fType) {
        this.fType = fType;
    }

    public Timestamp getfUpdateTime() {
        return fUpdateTime;
    }

    public void setfUpdateTime(Timestamp fUpdateTime) {
        this.fUpdateTime = fUpdateTime;
    }

    public Timestamp getfNextUpdateTime() {
        return fNextUpdateTime;
    }

    public void setfNextUpdateTime(Timestamp fNextUpdateTime) {
        this.fNextUpdateTime = fNextUpdateTime;
    }

    public Integer getfTimeType() {
        return fTimeType;
    }

    public void setfTimeType(Integer fTimeType) {
        this.fTimeType = fTimeType;
    }

    public Integer getfIntervalTime() {
        return fIntervalTime;
    }

    public void setfIntervalTime(Integer fIntervalTime) {
        this.fIntervalTime = fIntervalTime;
    }

    public String getfRemark() {
        return fRemark;
    }

    public void setfRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public String getfSqlscript() {
        return fSqlscript;
    }

    public void setfSqlscript(String fSqlscript) {
        this.fSqlscript = fSqlscript;
    }
}
