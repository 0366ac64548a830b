/*
 * Combines a user's account fields (id, name, email, id card, phone, status) with the real name,
 * portrait and gender kept in separate tables. It is a flat serializable bean with accessors only,
 * and nothing here checks or fills its fields.
 */
package com.garralin.landteam.gus.model.user.dto;

import com.gw.base.data.common.GemStatus;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

/**
 * 用户全量信息DTO: 用户、真实姓名、头像、性别
 *
 */
@GaModel(text = "用户全量信息DTO")
public class EpaUserSubjectInfoDto implements Serializable {

    /**
     * An explicit UID keeps serialized copies compatible while the field set stays compatible.
     */
    private static final long serialVersionUID = 1659608033402L;

    /**
     * isID marks userId as the model's identifier.
     */
    @GaModelField(text = "ID", isID = true)
    private String userId;

    @GaModelField(text = "用户账号")
    private String userName;

    @GaModelField(text = "认证邮箱")
    private String email;

    @GaModelField(text = "身份证号码")
    private String idcard;

    @GaModelField(text = "认证手机号")
    private String phoneNumber;

    /**
     * Its meaning comes from GemStatus; being an Integer, it may be null when the status is
     * unknown.
     */
    @GaModelField(text = "用户状态", em = GemStatus.class)
    private Integer stateActive;

    @GaModelField(text = "真实姓名")
    private String realName;

    @GaModelField(text = "头像")
    private String portrait;

    @GaModelField(text = "性别")
    private String gender;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Integer getStateActive() {
        return stateActive;
    }

    public void setStateActive(Integer stateActive) {
        this.stateActive = stateActive;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
