/*
 * JPA entity that maps table tb_aval_user to a Long id and a name.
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
 * 可用用户
 */
@Data
@Entity
@Table(name = "tb_aval_user")
public class AvalUser implements Serializable {

    /**
     * No generator is declared, so the caller must set the id before the entity is persisted.
     */
    @Id
    @Column(name = "f_id")
    private Long id;

    @Column(name = "f_name")
    private String name;
}
