/*
 * Maps one row of tbsys_user_biz2 that links a Long user id to a string biz id with an Integer
 * role code. The id is not generated, so it must be set through the four-argument constructor or
 * setId before the row is saved.
 */
package com.garralin.landteam.customtask.task.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tbsys_user_biz2")
public class User2Biz implements GiCrudEntity<String> {

    public User2Biz(String id, Long userid, String bizid, Integer role) {
        this.id = id;
        this.userid = userid;
        this.bizid = bizid;
        this.role = role;
    }

    /**
     * JPA needs this no-argument constructor to create instances when it loads rows.
     */
    public User2Biz() {
    }

    @Id
    @Column(name = "f_id")
    @GaModelField(text = "主键", name = "f_id")
    private String id;

    @Column(name = "f_userid")
    @GaModelField(text = "用户ID", name = "f_userid")
    private Long userid;

    @Column(name = "f_bizid")
    @GaModelField(text = "业务ID", name = "f_bizid")
    private String bizid;

    /**
     * The field label lists role codes 0 to 4 for creator, administrator, auditor, operator and
     * reviewer, but nothing in the class limits the value to that range.
     */
    @Column(name = "f_role")
    @GaModelField(text = "人员角色；如：0、创建者；1、管理员；2、审核员；3、作业员;4、复核员", name = "f_role")
    private Integer role;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getBizid() {
        return bizid;
    }

    public void setBizid(String bizid) {
        this.bizid = bizid;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }
}
