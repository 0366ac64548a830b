/*
 * Maps rows of tb_cffx_task to a Lombok @Data JPA entity; the id is declared mid-class but is
 * still the primary key, since JPA reads @Id in any position.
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
 * 差异分析任务
 */
@Data
@Entity
@Table(name = "tb_cffx_task")
public class CffxTask implements Serializable {

    @Column(name = "f_name")
    private String name;

    @Column(name = "f_tableid")
    private String tableId;

    @Column(name = "f_state")
    private Integer state;

    @Id
    @Column(name = "f_id")
    private String id;

    /**
     * Boxed Integer, so progress is null until set, not zero.
     */
    @Column(name = "f_progress")
    private Integer progress;

    @Column(name = "f_leftname")
    private String leftName;

    @Column(name = "f_relid")
    private String relId;

    @Column(name = "f_recordid")
    private String recordId;

    /**
     * Stored as one opaque string column; its format is left to whatever code writes it.
     */
    @Column(name = "f_param")
    private String param;

    @Column(name = "f_createtime")
    private Date createTime;

    @Column(name = "f_userid")
    private Long userId;

    @Column(name = "f_taskid")
    private String taskId;
}
