/*
 * Maps table tbtsk_revoke_record: the revocation of a step on a task's tb, with user, remark and
 * time, linked by text id to an approve record. @Builder constructs the object through the
 * all-args constructor, so any field the builder does not set stays null.
 */
package com.garralin.landteam.customtask.task.entity;

import java.util.Date;
import com.gw.base.gpa.entity.GiCrudEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.Builder;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "tbtsk_revoke_record")
public class TbtskRevokeRecord implements GiCrudEntity<String> {

    /**
     * No generator is declared, so the builder or the caller must set the id before saving.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_remark")
    private String remark;

    @Column(name = "f_revoketime")
    private Date revokeTime;

    @Column(name = "f_stepname")
    private String stepName;

    @Column(name = "f_taskid")
    private String taskId;

    @Column(name = "f_tbid")
    private String tbId;

    @Column(name = "f_userid")
    private Long userId;

    @Column(name = "f_username")
    private String userName;

    /**
     * Text id of an approve row; TbtskApproveRecord has a matching revokeRecordId column.
     */
    @Column(name = "f_approverecordid")
    private String approveRecordId;

}
