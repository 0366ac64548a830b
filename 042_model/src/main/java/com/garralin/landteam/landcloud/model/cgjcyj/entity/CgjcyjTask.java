/*
 * Maps rows of tb_cgjcyj_task, recording an analysis id, status, message and creation time.
 */
package com.garralin.landteam.landcloud.model.cgjcyj.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 成果检查预警任务
 */
@Data
@Entity
@Table(name = "tb_cgjcyj_task")
public class CgjcyjTask implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_analysisid")
    private String analysisId;

    /**
     * Short rather than Integer, unlike the other status fields in this model, so an int literal
     * needs a cast before it can be passed to setStatus.
     */
    @Column(name = "f_status")
    private Short status;

    @Column(name = "f_msg")
    private String msg;

    @Column(name = "f_createtime")
    private Date createTime;
}
