/*
 * Maps each row of jc_clue_import_task_rel to a bean of five String columns (key, source id, task
 * id, name and type), each with a plain getter and setter.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 线索导入任务映射方案.
 */
@Table(name = "jc_clue_import_task_rel")
public class JcClueImportTaskRel implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_sourceid")
    private String fSourceid;

    @Column(name = "f_taskid")
    private String fTaskid;

    @Column(name = "f_name")
    private String fName;

    /**
     * f_type is a String, not an enum, so any text is accepted, and matching with equals is exact
     * and case-sensitive; for example, "A" differs from "a".
     */
    @Column(name = "f_type")
    private String fType;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfSourceid() {
        return fSourceid;
    }

    public void setfSourceid(String fSourceid) {
        this.fSourceid = fSourceid;
    }

    public String getfTaskid() {
        return fTaskid;
    }

    public void setfTaskid(String fTaskid) {
        this.fTaskid = fTaskid;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getfType() {
        return fType;
    }

    public void setfType(String fType) {
        this.fType = fType;
    }
}
