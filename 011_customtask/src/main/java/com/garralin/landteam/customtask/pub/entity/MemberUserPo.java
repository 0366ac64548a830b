/*
 * Maps a member user row (account id, name, creation time and status code) to table member_user
 * through JPA column annotations, with GaModelField labels on each field. userId is the key and is
 * also what id() returns for GiCrudEntity. The one-argument constructor generates a random UUID
 * when given null.
 */
package com.garralin.landteam.customtask.pub.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.garralin.landteam.cloudquery.model.pub.enm.MemberUserStatusEnum;
import com.gw.base.data.common.GemDatePattern;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@GaModel(text = "会员用户")
@Table(name = "member_user")
public class MemberUserPo implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1L;

    @Id
	@Column(name = "user_id")
    @GaModelField(text = "用户账号")
    private String userId;

    @Column(name = "user_name")
    @GaModelField(text = "用户名")
    private String userName;

    /**
     * fastjson writes this Date in the yyyy-MM-dd HH:mm:ss layout, while GaModelField separately
     * names GemDatePattern.ISO8601Long.
     */
    @Column(name = "time_create")
    @GaModelField(text = "创建时间", datePattern = GemDatePattern.ISO8601Long)
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date timeCreate;

    /**
     * Integer, so an unset status stays null; GaModelField ties the code to MemberUserStatusEnum.
     */
    @Column(name = "status")
    @GaModelField(text = "用户状态", em = MemberUserStatusEnum.class)
    private Integer status;

    /**
     * Leaves userId null until setUserId is called.
     */
    public MemberUserPo() {
    }

    /**
     * Only null triggers generation; any non-null id, even a blank one, is stored as given.
     */
    public MemberUserPo(String id) {
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        this.userId = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the same field as getUserId, so setUserId also changes the entity key.
     */
    @Override
    public String id() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setTimeCreate(Date timeCreate) {
        this.timeCreate = timeCreate;
    }

    public Date getTimeCreate() {
        return timeCreate;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}
