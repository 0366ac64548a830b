/*
 * Maps rows of tb_cffx_task_detail, each carrying a task id as a plain string plus state, names,
 * message, end time and an atlas id.
 */
package com.garralin.landteam.landcloud.model.cffx.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 差异分析任务明细
 */
@Data
@Entity
@Table(name = "tb_cffx_task_detail")
public class CffxTaskDetail implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    /**
     * Boxed Integer state, so it stays null until assigned.
     */
    @Column(name = "f_state")
    private Integer state;

    @Column(name = "f_taskid")
    private String taskId;

    @Column(name = "f_createtime")
    private Date createTime;

    @Column(name = "f_name")
    private String name;

    @Column(name = "f_resultname")
    private String resultName;

    @Column(name = "f_rightname")
    private String rightName;

    @Column(name = "f_msg")
    private String msg;

    @Column(name = "f_endtime")
    private Date endTime;

    /**
     * Plain string id; no JPA link to any atlas entity is declared.
     */
    @Column(name = "f_atlasid")
    private String atlasId;
}
