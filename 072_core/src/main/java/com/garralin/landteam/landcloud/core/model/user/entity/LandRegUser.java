/*
 * JPA entity for tbsys_reg_user, holding a caller-set Long id, name, phone, an Integer state and a
 * creation time.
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
 * 注册用户
 */
@Data
@Entity
@Table(name = "tbsys_reg_user")
public class LandRegUser implements Serializable {

    @Id
    @Column(name = "f_id")
    private Long id;

    @Column(name = "f_name")
    private String name;

    @Column(name = "f_phone")
    private String phone;

    /**
     * state is a boxed Integer, so a row can hold null as well as a number.
     */
    @Column(name = "f_state")
    private Integer state;

    @Column(name = "f_createtime")
    private Date createTime;
}
