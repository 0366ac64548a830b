/*
 * Maps each row of tb_cloud_calculation_task to a JPA entity and defines single-bit flags for its
 * f_status column. Each flag is a distinct power of two, so one status value can hold several
 * flags at once and is tested with bitwise AND.
 */
package com.garralin.landteam.landcloud.model.atlas.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 云计算（atlas）任务
 */
@Data
@Entity
@Table(name = "tb_cloud_calculation_task")
public class CloudCalculationTask implements Serializable {

    /** f_status bits, in the order a task passes them (setStarted writes 7; queryFinished reads (status & 40) = 8) */
    public static final int STATUS_PUSH = 1;
    public static final int STATUS_LAN_RECEIVED = 2;
    public static final int STATUS_STARTED = 4;
    public static final int STATUS_FINISHED = 8;
    public static final int STATUS_SUCCESS = 16;
    public static final int STATUS_RETURN = 32;
    public static final int STATUS_RETURNED = 64;

    @Column(name = "f_create_time")
    private Date createTime;

    @Column(name = "f_definitionid")
    private String definitionId;

    @Column(name = "f_param")
    private String param;

    /**
     * Holds a sum of STATUS_ flags; for example 7 = 1 + 2 + 4 is PUSH, LAN_RECEIVED and STARTED,
     * and status & 40 keeps only FINISHED (8) and RETURN (32).
     */
    @Column(name = "f_status")
    private Integer status;

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_userid")
    private Long userid;

    @Column(name = "f_taskid")
    private String taskid;

    @Column(name = "f_name")
    private String name;

    @Column(name = "f_itemid")
    private String itemid;

    @Column(name = "f_updatetime")
    private Date updateTime;

    @Column(name = "f_timecost")
    private String timecost;

    @Column(name = "f_result")
    private String result;
}
