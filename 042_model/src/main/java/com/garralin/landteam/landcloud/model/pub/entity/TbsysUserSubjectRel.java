/*
 * Maps rows of tb_tbsys_user_subject_rel, linking a string subjectUserId and midUserId to a Long
 * userId, with a phone number and a real name.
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
 * 用户主体关联
 */
@Data
@Entity
@Table(name = "tb_tbsys_user_subject_rel")
public class TbsysUserSubjectRel implements Serializable {

    /**
     * Unlike most entities in this model the key is a Long, and with no generator the caller must
     * supply it.
     */
    @Id
    @Column(name = "f_id")
    private Long id;

    @Column(name = "f_subjectuserid")
    private String subjectUserId;

    @Column(name = "f_userid")
    private Long userId;

    @Column(name = "f_phonenumber")
    private String phoneNumber;

    @Column(name = "f_miduserid")
    private String midUserId;
    @Column(name = "f_realname")
    private String realName;
}
