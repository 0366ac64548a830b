/*
 * JPA entity for an operation log row in tb_opt_log, holding a String id, an operation type, a
 * data string and the operation time.
 */
package com.garralin.landteam.landcloud.core.model.pub.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 * 操作日志
 */
@Data
@Entity
@Table(name = "tb_opt_log")
public class OptLog implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_opttype")
    private String optType;

    /**
     * data is a plain String column; any structure inside it is left to the code that writes and
     * reads it.
     */
    @Column(name = "f_data")
    private String data;

    @Column(name = "f_opttime")
    private Date optTime;
}
