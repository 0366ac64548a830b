/*
 * Maps the same tbsys_user_area table as LandUser2Area but only its id, user, region and state;
 * here f_regioncode is the field code, not regionCode.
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
 * 用户区域
 */
@Data
@Entity
@Table(name = "tbsys_user_area")
public class UserArea implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_userid")
    private Long userId;

    @Column(name = "f_regioncode")
    private String code;

    @Column(name = "f_state")
    private Integer state;
}
