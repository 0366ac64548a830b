/*
 * Maps rows of tb_tbtsk_optlog, tying a tbid and a taskid to a Long user id, with a string id
 * assigned by the caller.
 */
package com.garralin.landteam.landcloud.model.datacq.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 任务操作日志
 */
@Data
@Entity
@Table(name = "tb_tbtsk_optlog")
public class TbtskOptlog implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_tbid")
    private String tbid;

    @Column(name = "f_taskid")
    private String taskid;

    @Column(name = "f_userid")
    private Long userid;
}
