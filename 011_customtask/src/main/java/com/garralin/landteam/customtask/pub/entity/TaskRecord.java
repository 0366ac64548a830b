/*
 * Maps one row of tbsys_task_record through JPA as a Lombok bean with a sixteen-argument
 * constructor in field order.
 */
package com.garralin.landteam.customtask.pub.entity;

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
@Table(name = "tbsys_task_record")
public class TaskRecord implements GiCrudEntity<String> {

    /**
     * No generator is declared, so under plain JPA the id is assigned by the application before
     * persisting.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_bizid")
    private String bizId;

    @Column(name = "f_data")
    private String data;

    /**
     * This is one of three separate Date columns, with starttime and threadstarttime; nothing here
     * fills them or checks their order.
     */
    @Column(name = "f_endtime")
    private Date endtime;

    @Column(name = "f_log")
    private String log;

    @Column(name = "f_param")
    private String param;

    /**
     * read, state and tasktype are Integer wrappers, so unboxing an unset value throws
     * NullPointerException.
     */
    @Column(name = "f_read")
    private Integer read;

    @Column(name = "f_remark")
    private String remark;

    @Column(name = "f_result")
    private String result;

    @Column(name = "f_serverid")
    private String serverId;

    @Column(name = "f_starttime")
    private Date starttime;

    @Column(name = "f_state")
    private Integer state;

    @Column(name = "f_taskname")
    private String taskName;

    @Column(name = "f_tasktype")
    private Integer tasktype;

    @Column(name = "f_threadstarttime")
    private Date threadstarttime;

    @Column(name = "f_userid")
    private Long userid;

}
