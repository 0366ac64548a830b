/*
 * Describes one stored attachment in tb_patrol_program_file: its name, size, URL and extension,
 * the String id of the record it relates to, the Long id of the user and a creation Date. The
 * class only carries these values, and no file is read or written here.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 巡查方案附件.
 */
@Table(name = "tb_patrol_program_file")
public class PatrolProgramFile implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    /**
     * fRelid is a generic String link; the class does not say which table it points to.
     */
    @Column(name = "f_relid")
    private String fRelid;

    @Column(name = "f_name")
    private String fName;

    /**
     * Long, so sizes beyond the int range fit; no unit is set here.
     */
    @Column(name = "f_size")
    private Long fSize;

    @Column(name = "f_url")
    private String fUrl;

    /**
     * Kept apart from fName, so nothing here keeps the extension in step with the name.
     */
    @Column(name = "f_ext")
    private String fExt;

    @Column(name = "f_userid")
    private Long fUserid;

    @Column(name = "f_createtime")
    private Date fCreatetime;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfRelid() {
        return fRelid;
    }

    public void setfRelid(String fRelid) {
        this.fRelid = fRelid;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public Long getfSize() {
        return fSize;
    }

    public void setfSize(Long fSize) {
        this.fSize = fSize;
    }

    public String getfUrl() {
        return fUrl;
    }

    public void setfUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public String getfExt() {
        return fExt;
    }

    public void setfExt(String fExt) {
        this.fExt = fExt;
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
