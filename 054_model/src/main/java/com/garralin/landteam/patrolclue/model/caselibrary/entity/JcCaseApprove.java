/*
 * Maps one row of table jc_case_approve to a GiCrudEntity keyed by the String fId. Each field is
 * bound to its column by @Column, and the accessors only read and write the fields, without
 * checks.
 */
package com.garralin.landteam.patrolclue.model.caselibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 案件审批记录.
 */
@Table(name = "jc_case_approve")
public class JcCaseApprove implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_ajid")
    private String fAjid;

    /**
     * This is Integer rather than int, so a missing stage reads as null, not 0, and unboxing it
     * then throws NullPointerException; the same holds for fReviewstage.
     */
    @Column(name = "f_casestage")
    private Integer fCasestage;

    @Column(name = "f_reviewstage")
    private Integer fReviewstage;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfAjid() {
        return fAjid;
    }

    public void setfAjid(String fAjid) {
        this.fAjid = fAjid;
    }

    public Integer getfCasestage() {
        return fCasestage;
    }

    public void setfCasestage(Integer fCasestage) {
        this.fCasestage = fCasestage;
    }

    public Integer getfReviewstage() {
        return fReviewstage;
    }

    public void setfReviewstage(Integer fReviewstage) {
        this.fReviewstage = fReviewstage;
    }
}
