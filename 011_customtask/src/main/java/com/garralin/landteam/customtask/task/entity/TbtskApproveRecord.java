/*
 * Maps table tbtsk_approve_record, one row per approval action. It holds task and tb ids, step
 * index and name, next step, option, status, reject count and revoke markers, plus the approver
 * and time. Numeric codes are stored as Integer exactly as callers set them; nothing here checks
 * their range.
 */
package com.garralin.landteam.customtask.task.entity;

import java.util.Date;
import com.gw.base.gpa.entity.GiCrudEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "tbtsk_approve_record")
public class TbtskApproveRecord implements GiCrudEntity<String> {

    /**
     * Assigned by the caller; unlike TbtskRejectRecord, this entity has no generator to fill the
     * key on save.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_approve_time")
    private Date approveTime;

    @Column(name = "f_approve_user")
    private String approveUser;

    @Column(name = "f_approve_userid")
    private Long approveUserId;

    @Column(name = "f_childtbid")
    private String childTbId;

    @Column(name = "f_description")
    private String description;

    /**
     * Declared as Integer rather than Boolean, so it can hold null as well as whatever numeric
     * codes callers store.
     */
    @Column(name = "f_is_revoked")
    private Integer isRevoked;

    @Column(name = "f_kjjr")
    private String kjjr;

    @Column(name = "f_nextstep")
    private Integer nextstep;

    @Column(name = "f_option")
    private Integer option;

    @Column(name = "f_reject_count")
    private Integer rejectCount;

    @Column(name = "f_remark")
    private String remark;

    /**
     * Holds the text id of a revoke row; TbtskRevokeRecord has a matching approveRecordId column.
     */
    @Column(name = "f_revoke_record_id")
    private String revokeRecordId;

    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_stepindex")
    private Integer stepindex;

    @Column(name = "f_stepname")
    private String stepname;

    @Column(name = "f_taskid")
    private String taskid;

    @Column(name = "f_tbid")
    private String tbid;

    @Column(name = "f_wflx")
    private String wflx;

    @Column(name = "f_xzqdm")
    private String xzqdm;

}
