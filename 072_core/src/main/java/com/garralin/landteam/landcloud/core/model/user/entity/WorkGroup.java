/*
 * JPA entity for tb_work_group that stores name, accid, state, owner user id and creation time.
 * The other fields (ownerName, isowner, members, membersNum, myRole, orgNameOfOwner,
 * someOfmembers) are transient, so they are never saved and stay null after a plain load.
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
 * 工作组（对应云信群）
 */
@Data
@Entity
@Table(name = "tb_work_group")
public class WorkGroup implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_name")
    private String name;

    @Column(name = "f_accid")
    private String accid;

    @Column(name = "f_state")
    private Integer state;

    /**
     * owner is a Long user id, not a relation, so ownerName has to be set separately.
     */
    @Column(name = "f_owner")
    private Long owner;

    @Transient
    private String ownerName;

    @Column(name = "f_createtime")
    private Date createTime;

    @Transient
    private Boolean isowner;

    /**
     * members holds LandUser objects rather than WorkGroupMember rows, and JPA does not load this
     * list.
     */
    @Transient
    private List<LandUser> members;

    @Transient
    private Integer membersNum;

    @Transient
    private Integer myRole;

    @Transient
    private String orgNameOfOwner;

    @Transient
    private String someOfmembers;
}
