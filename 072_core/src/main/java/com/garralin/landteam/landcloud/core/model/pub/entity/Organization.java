/*
 * JPA entity for uis_organization that maps f_orgid to id and f_orgname to name, plus code and
 * pid.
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
 * 组织机构
 */
@Data
@Entity
@Table(name = "uis_organization")
public class Organization implements Serializable {

    @Id
    @Column(name = "f_orgid")
    private String id;

    @Column(name = "f_orgname")
    private String name;

    @Column(name = "f_code")
    private String code;

    /**
     * pid is a String column, not a mapped relation, so related organization rows have to be
     * looked up separately.
     */
    @Column(name = "f_pid")
    private String pid;
}
