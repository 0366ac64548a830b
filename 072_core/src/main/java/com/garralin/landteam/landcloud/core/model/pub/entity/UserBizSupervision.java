/*
 * JPA entity in tb_user_biz_supervision that links a Long user id to a String biz id, keyed by its
 * own String id.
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
 * 用户业务监管关系
 */
@Data
@Entity
@Table(name = "tb_user_biz_supervision")
public class UserBizSupervision implements Serializable {

    /**
     * Because the row has its own id, the same user and biz pair can be stored more than once
     * unless a database constraint prevents it.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_userid")
    private Long userId;

    @Column(name = "f_bizid")
    private String bizId;
}
