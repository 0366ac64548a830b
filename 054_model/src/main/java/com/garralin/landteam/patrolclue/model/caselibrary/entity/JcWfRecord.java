/*
 * Maps one row of table jc_wf_record to a GiCrudEntity keyed by the String fId. The row holds an
 * f_wfid value, a user id and user name, a text content and a creation time, and the accessors
 * only copy values in and out.
 */
package com.garralin.landteam.patrolclue.model.caselibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 违法线索处理记录.
 */
@Table(name = "jc_wf_record")
public class JcWfRecord implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_wfid")
    private String fWfId;

    /**
     * This is a Long, so it can be null, and unboxing a null into a long throws
     * NullPointerException.
     */
    @Column(name = "f_userid")
    private Long fUserid;

    @Column(name = "f_username")
    private String fUsername;

    @Column(name = "f_content")
    private String fContent;

    @Column(name = "f_createtime")
    private Date fCreatetime;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfWfId() {
        return fWfId;
    }

    public void setfWfId(String fWfId) {
        this.fWfId = fWfId;
    }

    public Long getfUserid() {
        return fUserid;
    }

    public void setfUserid(Long fUserid) {
        this.fUserid = fUserid;
    }

    public String getfUsername() {
        return fUsername;
    }

    public void setfUsername(String fUsername) {
        this.fUsername = fUsername;
    }

    public String getfContent() {
        return fContent;
    }

    public void setfContent(String fContent) {
        this.fContent = fContent;
    }

    /**
     * Returns the stored Date itself, so changing it changes this record's creation time.
     */
    public Date getfCreatetime() {
        return fCreatetime;
    }

    /**
     * Keeps the caller's Date object rather than a copy of it.
     */
    public void setfCreatetime(Date fCreatetime) {
        this.fCreatetime = fCreatetime;
    }
}
