/*
 * JPA entity for tb_enumerator_value keyed by a String key, carrying a Long dicno and a name.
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
 * 字典（键 -> 字典号）
 */
@Data
@Entity
@Table(name = "tb_enumerator_value")
public class EnumeratorValue implements Serializable {

    /**
     * key is the primary key, so each key maps to exactly one row and one dicno.
     */
    @Id
    @Column(name = "f_key")
    private String key;

    @Column(name = "f_dicno")
    private Long dicno;

    @Column(name = "f_name")
    private String name;
}
