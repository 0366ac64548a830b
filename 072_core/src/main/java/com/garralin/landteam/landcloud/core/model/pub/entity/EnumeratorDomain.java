/*
 * JPA entity for a dictionary item in tb_enumerator_domain, holding code, name, dicno, pid, level,
 * an Integer corder and a remark.
 */
package com.garralin.landteam.landcloud.core.model.pub.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 * 字典项
 */
@Data
@Entity
@Table(name = "tb_enumerator_domain")
public class EnumeratorDomain implements Serializable {

    /**
     * With IDENTITY, the database assigns the id on insert. Hibernate therefore runs the insert as
     * soon as persist is called, cannot batch these inserts, and leaves the id null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "f_id")
    private Long id;

    @Column(name = "f_code")
    private String code;

    @Column(name = "f_name")
    private String name;

    @Column(name = "f_dicno")
    private Long dicno;

    @Column(name = "f_pid")
    private Long pid;

    @Column(name = "f_level")
    private Integer level;

    @Column(name = "f_corder")
    private Integer corder;

    @Column(name = "f_remark")
    private String remark;
}
