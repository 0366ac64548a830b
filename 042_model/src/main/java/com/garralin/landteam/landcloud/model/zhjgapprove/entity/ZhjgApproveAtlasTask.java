/*
 * JPA entity for tb_zhjg_approve_atlas_task: a string key, a short status code, a message text and
 * a creation time. Lombok's @Data supplies the accessors and equality.
 */
package com.garralin.landteam.landcloud.model.zhjgapprove.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 综合监管审批分析任务
 */
@Data
@Entity
@Table(name = "tb_zhjg_approve_atlas_task")
public class ZhjgApproveAtlasTask implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_status")
    private Short status;

    @Column(name = "f_msg")
    private String msg;

    @Column(name = "f_createtime")
    private Date createTime;
}
