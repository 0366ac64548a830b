/*
 * Maps one row of tbsys_bhmanager to a JPA entity with a string key, three string columns and
 * three Integer columns, each exposed by a plain getter and setter pair.
 */
package com.garralin.landteam.landcloud.model.pub.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tbsys_bhmanager")
public class TbsysBhmanager implements GiCrudEntity<String> {
    /**
     * The key has no generator, so the caller must set it before the entity is persisted.
     */
    @Id
    @Column(name = "f_id")
    private String  fId;
    @Column(name = "f_tablename")
    private String  fTablename;
    @Column(name = "f_fieldname")
    private String  fFieldname;
    @Column(name = "f_paramkey")
    private String  fParamkey;
    /**
     * These three columns use boxed Integer, so a NULL column loads as null, and unboxing it in
     * arithmetic such as fCurrent + fStep throws NullPointerException.
     */
    @Column(name = "f_current")
    private Integer  fCurrent;
    @Column(name = "f_start")
    private Integer  fStart;
    @Column(name = "f_step")
    private Integer  fStep;


    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfTablename() {
        return fTablename;
    }

    public void setfTablename(String fTablename) {
        this.fTablename = fTablename;
    }

    public String getfFieldname() {
        return fFieldname;
    }

    public void setfFieldname(String fFieldname) {
        this.fFieldname = fFieldname;
    }

    public String getfParamkey() {
        return fParamkey;
    }

    public void setfParamkey(String fParamkey) {
        this.fParamkey = fParamkey;
    }

    public Integer getfCurrent() {
        return fCurrent;
    }

    /**
     * The setter only assigns; nothing here keeps fCurrent in step with fStart or fStep.
     */
    public void setfCurrent(Integer fCurrent) {
        this.fCurrent = fCurrent;
    }

    public Integer getfStart() {
        return fStart;
    }

    public void setfStart(Integer fStart) {
        this.fStart = fStart;
    }

    public Integer getfStep() {
        return fStep;
    }

    public void setfStep(Integer fStep) {
        this.fStep = fStep;
    }
}
