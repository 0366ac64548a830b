/*
 * JPA entity for tb_task_statistical_day_result: one count per task and region code (f_xzqdm),
 * stored under a string key. It has the same columns as TaskStatisticalDayWj but is stored in its
 * own table.
 */
package com.garralin.landteam.landcloud.model.taskStatisticalDay.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 任务日统计结果
 */
@Data
@Entity
@Table(name = "tb_task_statistical_day_result")
public class TaskStatisticalDayResult implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_task_id")
    private String taskId;

    @Column(name = "f_xzqdm")
    private String xzqdm;

    @Column(name = "f_count")
    private Integer count;
}
