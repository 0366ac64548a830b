package com.garralin.landteam.customtask.task.entity;

import java.util.Date;
import com.gw.base.gpa.entity.GiCrudEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
@Entity
@Table(name = "tbtsk_reject_record")
public class TbtskRejectRecord implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    private String description;

    private Date rejectTime;

    private String remark;

    private Integer sourceStage;

    private String stepName;

    private Integer targetStage;

    private String taskid;

    private String tbid;

    private Long userId;

    private String userName;

}
