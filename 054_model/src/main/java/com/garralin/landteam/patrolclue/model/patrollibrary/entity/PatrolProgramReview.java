/*
 * Maps one row of tb_patrol_program_review to a plain bean, plus one @Transient user name that
 * travels with the mapped columns but is never stored. String setters trim their argument and keep
 * null as null. Integer, Long and Date setters store the value unchanged.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name = "tb_patrol_program_review")
public class PatrolProgramReview implements GiCrudEntity<String> {
    /**
     * Primary key. It is trimmed on set, so " r1 " is kept as "r1".
     */
    @Id
    //fId
    @Column(name = "f_id")
    private String fId;

    // 类型
    @Column(name = "f_type")
    private Integer fType;

    // 关联id
    @Column(name = "f_relid")
    private String fRelid;

    /**
     * Free text column with no descriptive comment. The class applies no format check, only the
     * trim in setfNextstage.
     */
    @Column(name = "f_nextstage")
    private String fNextstage;

    // 创建时间
    @Column(name = "f_createtime")
    private Date fCreatetime;

    // 操作人员id
    @Column(name = "f_userid")
    private Long fUserid;

    // 结果
    @Column(name = "f_result")
    private String fResult;

    // 备注
    @Column(name = "f_remark")
    private String fRemark;

    /**
     * Not mapped to a column, so it is only present when a caller fills it in after loading. Its
     * setter stores the value untrimmed.
     */
    @Transient
    private String username;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId == null ? null : fId.trim();
    }

    public Integer getfType() {
        return fType;
    }

    public void setfType(Integer fType) {
        this.fType = fType;
    }

    public String getfRelid() {
        return fRelid;
    }

    public void setfRelid(String fRelid) {
        this.fRelid = fRelid == null ? null : fRelid.trim();
    }

    public String getfNextstage() {
        return fNextstage;
    }

    public void setfNextstage(String fNextstage) {
        this.fNextstage = fNextstage == null ? null : fNextstage.trim();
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

    public String getfResult() {
        return fResult;
    }

    public void setfResult(String fResult) {
        this.fResult = fResult == null ? null : fResult.trim();
    }

    public String getfRemark() {
        return fRemark;
    }

    public void setfRemark(String fRemark) {
        this.fRemark = fRemark == null ? null : fRemark.trim();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String userName) {
        this.username = userName;
    }
}
