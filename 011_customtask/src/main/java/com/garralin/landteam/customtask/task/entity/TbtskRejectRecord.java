/*
 * Maps table tbtsk_reject_record: one rejection on a task's tb, from a source stage to a target
 * stage, with step name, user, description, remark and time. Hibernate generates its UUID key on
 * persist.
 */
package com.garralin.landteam.customtask.task.entity;

import java.util.Date;
import com.gw.base.gpa.entity.GiCrudEntity;
import org.hibernate.annotations.GenericGenerator;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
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
@Table(name = "tbtsk_reject_record")
public class TbtskRejectRecord implements GiCrudEntity<String> {

    /**
     * The uuid2 generator fills this on persist; leave it null on new rows.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_description")
    private String description;

    @Column(name = "f_rejecttime")
    private Date rejectTime;

    @Column(name = "f_remark")
    private String remark;

    /**
     * Stage numbers are plain Integers. sourceStage and targetStage are stored as given, with no
     * check here that they differ or lie in any range.
     */
    @Column(name = "f_sourcestage")
    private Integer sourceStage;

    @Column(name = "f_stepname")
    private String stepName;

    @Column(name = "f_targetstage")
    private Integer targetStage;

    @Column(name = "f_taskid")
    private String taskid;

    @Column(name = "f_tbid")
    private String tbid;

    @Column(name = "f_userid")
    private Long userId;

    @Column(name = "f_username")
    private String userName;

}
