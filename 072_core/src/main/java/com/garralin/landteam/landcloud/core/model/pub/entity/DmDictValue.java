/*
 * JPA entity for a dictionary row in dm_dict_value, holding code, name and the Long columns pid
 * and dicno. The id is caller-set.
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
 * 字典值（树）
 */
@Data
@Entity
@Table(name = "dm_dict_value")
public class DmDictValue implements Serializable {

    @Id
    @Column(name = "f_id")
    private Long id;

    @Column(name = "f_code")
    private String code;

    @Column(name = "f_name")
    private String name;

    /**
     * pid is a plain Long column, not a JPA relationship, so loading one row never loads another.
     */
    @Column(name = "f_pid")
    private Long pid;

    @Column(name = "f_dicno")
    private Long dicno;
}
