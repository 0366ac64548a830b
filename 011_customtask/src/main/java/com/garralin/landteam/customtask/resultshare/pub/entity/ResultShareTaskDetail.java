package com.garralin.landteam.customtask.resultshare.pub.entity;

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
@Table(name = "result_share_task_detail")
public class ResultShareTaskDetail implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    /** the share (analysis) task the detail belongs to */
    @Column(name = "f_analysisid")
    private String analysisId;

    @Column(name = "f_status")
    private Short status;

    /** the message of the run: who started it, or the outcome it finished with */
    @Column(name = "f_msg")
    private String msg;

    @Column(name = "f_starttime")
    private Date startTime;

    @Column(name = "f_endtime")
    private Date endTime;

}
