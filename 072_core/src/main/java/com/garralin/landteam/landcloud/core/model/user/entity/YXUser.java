/*
 * JPA entity for tb_yxuser2 that maps a Long id to an accid, a token and a name.
 */
package com.garralin.landteam.landcloud.core.model.user.entity;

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
 * 云信账号（id 为用户id）
 */
@Data
@Entity
@Table(name = "tb_yxuser2")
public class YXUser implements Serializable {

    /**
     * No generator is declared, so the caller sets the id, and each id value has at most one row.
     */
    @Id
    @Column(name = "f_id")
    private Long id;

    @Column(name = "f_accid")
    private String accid;

    @Column(name = "f_token")
    private String token;

    @Column(name = "f_name")
    private String name;
}
