/*
 * Maps one row of the jc_case_punishment table to a mutable bean, with columns bound by @Column
 * and the String fId as the @Id key for GiCrudEntity<String>. Most String setters trim their
 * input; the case-id setter and the Date and Integer setters store it unchanged.
 */
package com.garralin.landteam.patrolclue.model.caselibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "jc_case_punishment")
public class JcCasePunishment implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    /**
     * The field named fCaseid is bound to the f_trial column, so getfCaseid and setfCaseid read
     * and write f_trial, not an f_caseid column.
     */
    @Column(name = "f_trial")
    private String fCaseid;

    @Column(name = "f_createtime")
    private Date fCreatetime;

    @Column(name = "f_userid")
    private Integer fUserid;

    @Column(name = "f_post")
    private String fPost;

    @Column(name = "f_type")
    private String fType;

    @Column(name = "f_jycf")
    private String fJycf;

    @Column(name = "f_cflsqk")
    private String fCflsqk;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId == null ? null : fId.trim();
    }

    public String getfCaseid() {
        return fCaseid;
    }

    /**
     * Stores the value untrimmed, so " 5 " stays " 5 " in f_trial.
     */
    public void setfCaseid(String fCaseid) {
        this.fCaseid = fCaseid;
    }

    public Date getfCreatetime() {
        return fCreatetime;
    }

    public void setfCreatetime(Date fCreatetime) {
        this.fCreatetime = fCreatetime;
    }

    public Integer getfUserid() {
        return fUserid;
    }

    /**
     * Boxed Integer: an unset user id reads as null, so unboxing it to int throws
     * NullPointerException.
     */
    public void setfUserid(Integer fUserid) {
        this.fUserid = fUserid;
    }

    public String getfPost() {
        return fPost;
    }

    public void setfPost(String fPost) {
        this.fPost = fPost == null ? null : fPost.trim();
    }

    public String getfType() {
        return fType;
    }

    public void setfType(String fType) {
        this.fType = fType == null ? null : fType.trim();
    }

    public String getfJycf() {
        return fJycf;
    }

    public void setfJycf(String fJycf) {
        this.fJycf = fJycf == null ? null : fJycf.trim();
    }

    public String getfCflsqk() {
        return fCflsqk;
    }

    public void setfCflsqk(String fCflsqk) {
        this.fCflsqk = fCflsqk == null ? null : fCflsqk.trim();
    }
}
