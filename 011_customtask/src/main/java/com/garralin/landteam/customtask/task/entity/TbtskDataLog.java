/*
 * Maps table tbtsk_data_log: a named log entry for a task and a user, with a log URL and creation
 * time. Its text key is assigned by the caller.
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
@Table(name = "tbtsk_data_log")
public class TbtskDataLog implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_createtime")
    private Date createTime;

    @Column(name = "f_logurl")
    private String logUrl;

    @Column(name = "f_name")
    private String name;

    @Column(name = "f_taskid")
    private String taskId;

    /**
     * Held as text, unlike the Long user ids on the reject and revoke records.
     */
    @Column(name = "f_userid")
    private String userId;

}
