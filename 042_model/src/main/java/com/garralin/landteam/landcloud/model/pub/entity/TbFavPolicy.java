/*
 * Maps rows of tb_tb_fav_policy, pairing a pid string with a Long user id; no unique constraint is
 * declared on the pair.
 */
package com.garralin.landteam.landcloud.model.pub.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 收藏政策
 */
@Data
@Entity
@Table(name = "tb_tb_fav_policy")
public class TbFavPolicy implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_pid")
    private String pid;

    @Column(name = "f_userid")
    private Long userid;
}
