/*
 * Maps rows of tb_yw_items, giving each a bizid plus state, type and xh as boxed Integers that
 * stay null until set.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 业务项
 */
@Data
@Entity
@Table(name = "tb_yw_items")
public class YwItem implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_bizid")
    private String bizid;

    @Column(name = "f_state")
    private Integer state;

    @Column(name = "f_type")
    private Integer type;

    @Column(name = "f_xh")
    private Integer xh;
}
