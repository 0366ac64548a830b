package com.garralin.landteam.customtask.task.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Second mapping of tbsys_user_biz2. Here Hibernate fills id with a uuid2 string on persist, so
 * new rows should leave it null.
 */
@Entity
@Table(name = "tbsys_user_biz2")
public class UserBiz2 implements GiCrudEntity<String> {

    @Id
    @GenericGenerator(
            name = "idGenerator",
            strategy = "uuid2"
    )
    @GeneratedValue(
            generator = "idGenerator"
    )
    @Column(name = "f_id")
    @GaModelField(text = "主键",name = "f_id")
    private String id;

    @Basic
    @Column(name = "f_userid")
    @GaModelField(text = "用户ID",name = "f_userid")
    private Long userId;

    @Basic
    @Column(name = "f_bizid")
    @GaModelField(text = "业务ID",name = "f_bizid")
    private String bizId;

    /**
     * role is one of the codes in the field text: 0 creator, 1 administrator, 2 auditor, 3
     * operator, 4 rechecker. It is a boxed Integer, so null means no role recorded, not 0, which
     * means creator.
     */
    @Basic
    @Column(name = "f_role")
    @GaModelField(text = "人员角色；如：0、创建者；1、管理员；2、审核员；3、作业员;4、复核员",name = "f_role")
    private Integer role;



    /**
     * Getter for property 'id'.
     *
     * @return Value for property 'id'.
     */
    public String getId() {
        return id;
    }

    /**
     * Setter for property 'id'.
     *
     * @param id Value to set for property 'id'.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Getter for property 'userId'.
     *
     * @return Value for property 'userId'.
     */
    public Long getUserId() {
        return userId;
    }

    /**
     * Setter for property 'userId'.
     *
     * @param userId Value to set for property 'userId'.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Getter for property 'bizId'.
     *
     * @return Value for property 'bizId'.
     */
    public String getBizId() {
        return bizId;
    }

    /**
     * Setter for property 'bizId'.
     *
     * @param bizId Value to set for property 'bizId'.
     */
    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    /**
     * Getter for property 'role'.
     *
     * @return Value for property 'role'.
     */
    public Integer getRole() {
        return role;
    }

    /**
     * Setter for property 'role'.
     *
     * @param role Value to set for property 'role'.
     */
    public void setRole(Integer role) {
        this.role = role;
    }
}
