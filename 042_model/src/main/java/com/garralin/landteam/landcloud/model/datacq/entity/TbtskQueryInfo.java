/*
 * Maps rows of tb_tbtsk_query_info, each holding a path with state, level, time, repeat and type
 * values.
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
 * 文件交换查询记录
 */
@Data
@Entity
@Table(name = "tb_tbtsk_query_info")
public class TbtskQueryInfo implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_path")
    private String path;

    @Column(name = "f_state")
    private Integer state;

    @Column(name = "f_level")
    private Integer level;

    @Column(name = "f_time")
    private Date time;

    /**
     * The name repeat appears only as the Java field; SQL sees the column name f_repeat.
     */
    @Column(name = "f_repeat")
    private Integer repeat;

    @Column(name = "f_type")
    private String type;
}
