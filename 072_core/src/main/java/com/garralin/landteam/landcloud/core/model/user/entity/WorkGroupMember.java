/*
 * JPA entity for tb_work_group_member that links a group id and a user id with an Integer role, an
 * isdel flag and a creation time. rname is transient.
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
 * 工作组成员，role：0 成员 1 管理员 2 群主
 */
@Data
@Entity
@Table(name = "tb_work_group_member")
public class WorkGroupMember implements Serializable {

    /**
     * The String id is caller-set, so the same group and user pair can be stored more than once
     * unless a database constraint prevents it.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_groupid")
    private String groupId;

    @Column(name = "f_userid")
    private Long userId;

    @Column(name = "f_role")
    private Integer role;

    @Column(name = "f_isdel")
    private Integer isdel;

    @Column(name = "f_createtime")
    private Date createTime;

    /**
     * Not stored in this table, so rname stays null unless code sets it after loading.
     */
    @Transient
    private String rname;
}
