/*
 * Maps table tbtsk_judge_move_record. Each row pairs a source task and tb id with a target task
 * and tb id, and adds a batch id, state, type, user and creation time, under a caller-assigned
 * text key.
 */
package com.garralin.landteam.customtask.task.entity;

import java.sql.Timestamp;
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
@Table(name = "tbtsk_judge_move_record")
public class TbtskJudgeMoveRecord implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_batchid")
    private String batchId;

    /**
     * Typed java.sql.Timestamp rather than Date, so callers pass a Timestamp, for example new
     * Timestamp(System.currentTimeMillis()).
     */
    @Column(name = "f_createtime")
    private Timestamp createTime;

    @Column(name = "f_sourcetaskid")
    private String sourceTaskId;

    @Column(name = "f_sourcetbid")
    private String sourceTbId;

    @Column(name = "f_state")
    private Integer state;

    @Column(name = "f_targettaskid")
    private String targetTaskId;

    @Column(name = "f_targettbid")
    private String targetTbId;

    @Column(name = "f_type")
    private Integer type;

    @Column(name = "f_userid")
    private Long userId;

}
