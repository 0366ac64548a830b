/*
 * Maps each row of jc_clue_task_rel to a bean that links a source, an import, a clue, a task and
 * an f_tbid value, all as Strings, plus a java.util.Date creation time. The accessors return and
 * store the given objects without copying them.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 线索与任务图斑的关联.
 */
@Table(name = "jc_clue_task_rel")
public class JcClueTaskRel implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_sourceid")
    private String fSourceid;

    /**
     * f_importid is a String, the same type as JcClueImportRecord's key, so the two can be
     * compared directly with equals.
     */
    @Column(name = "f_importid")
    private String fImportid;

    @Column(name = "f_clueid")
    private String fClueid;

    @Column(name = "f_taskid")
    private String fTaskid;

    @Column(name = "f_tbid")
    private String fTbid;

    /**
     * getfCreatetime hands out the stored Date itself, and mutating it with setTime changes this
     * entity. A caller that needs an independent value can take new Date(d.getTime()).
     */
    @Column(name = "f_createtime")
    private Date fCreatetime;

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

    public String getfImportid() {
        return fImportid;
    }

    public void setfImportid(String fImportid) {
        this.fImportid = fImportid;
    }

    public String getfClueid() {
        return fClueid;
    }

    public void setfClueid(String fClueid) {
        this.fClueid = fClueid;
    }

    public String getfTaskid() {
        return fTaskid;
    }

    public void setfTaskid(String fTaskid) {
        this.fTaskid = fTaskid;
    }

    public String getfTbid() {
        return fTbid;
    }

    public void setfTbid(String fTbid) {
        this.fTbid = fTbid;
    }

    public Date getfCreatetime() {
        return fCreatetime;
    }

    public void setfCreatetime(Date fCreatetime) {
        this.fCreatetime = fCreatetime;
    }
}
