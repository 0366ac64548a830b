/*
 * JPA entity for a report row in tb_user_prosecute. It holds a user id and name, a second user id,
 * an object id with its type and type name, Integer status and state, audit fields, a remark and
 * create and update times. Attachments are not mapped as a relation: attachs is transient and has
 * to be filled from separately loaded UserProsecuteAttach rows.
 */
package com.garralin.landteam.landcloud.core.model.user.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;
import org.hibernate.annotations.GenericGenerator;

/**
 * 用户举报
 */
@Data
@Entity
@Table(name = "tb_user_prosecute")
public class UserProsecute implements Serializable {

    /**
     * The uuid2 generator fills the id on persist, so new reports are saved with the id left null.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_userid")
    private Long userId;

    @Column(name = "f_prosecuteuserid")
    private Long prosecuteUserId;

    @Column(name = "f_prosecuteid")
    private String prosecuteId;

    @Column(name = "f_prosecutetype")
    private String prosecuteType;

    @Column(name = "f_prosecutetypename")
    private String prosecuteTypeName;

    /**
     * status and state are two distinct Integer columns; setting one does not change the other.
     */
    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_state")
    private Integer state;

    @Column(name = "f_username")
    private String userName;

    @Column(name = "f_audituseid")
    private Long auditUseId;

    @Column(name = "f_auditusername")
    private String auditUserName;

    @Column(name = "f_auditopinion")
    private String auditOpinion;

    @Column(name = "f_audittime")
    private Date auditTime;

    @Column(name = "f_remark")
    private String remark;

    @Column(name = "f_createtime")
    private Date createTime;

    @Column(name = "f_updatetime")
    private Date updateTime;

    /**
     * Transient, so saving a report neither saves nor deletes its attachments; each
     * UserProsecuteAttach must be saved on its own.
     */
    @Transient
    private List<UserProsecuteAttach> attachs;
}
