/*
 * Persistence entity for table epa_user_subject, the account record of a user. It holds the login
 * name, password, a status code and the contact and identity fields, all keyed by user_id. The
 * subject mapper copies every field except the password into the subject info DTO. id() gives the
 * framework the key, and autoId() can assign a new UUID to it; the one-argument constructor sets
 * the key without generating one. The search form for users extends this class, so every field
 * here is also a search field.
 */
package com.garralin.landteam.gus.model.user.entity;

import com.gw.base.data.common.GemStatus;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.gpa.entity.GiEntityAutoIdable;
import com.gw.base.gpa.id.GwIdGenerator;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@GaModel(text = "用户")
@Table(name = "epa_user_subject")
public class EpaUserSubjectPo implements GiCrudEntity<String>, GiEntityAutoIdable<String> {
    private static final long serialVersionUID = 1659608033353L;

    /**
     * Primary key; gender rows and the DTO use the same user id value.
     */
    @Id
    @Column(name = "user_id")
    @GaModelField(text = "ID", isID = true)
    private String userId;

    /**
     * Login account name, distinct from the real name held in another table.
     */
    @Column(name = "user_name")
    @GaModelField(text = "用户账号")
    private String userName;

    /**
     * Held as given; this class applies no hashing or checks, and the DTO mapper leaves it out.
     */
    @Column(name = "user_password")
    @GaModelField(text = "密码")
    private String userPassword;

    /**
     * Integer status code whose meaning comes from GemStatus; it is boxed, so it can be null when
     * the status is unset.
     */
    @Column(name = "state_active")
    @GaModelField(text = "用户状态", em = GemStatus.class)
    private Integer stateActive;

    @Column(name = "phone_number")
    @GaModelField(text = "认证手机号")
    private String phoneNumber;

    @Column(name = "email")
    @GaModelField(text = "认证邮箱")
    private String email;

    @Column(name = "idcard")
    @GaModelField(text = "身份证号码")
    private String idcard;

    public EpaUserSubjectPo() {
    }

    /**
     * Sets only the key, for example to build a lookup entity from a known id; all other fields
     * stay null.
     */
    public EpaUserSubjectPo(String id) {
        userId = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * ID
     *
     * @return String
     */
    public String getUserId() {
        return this.userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 用户账号
     *
     * @return String
     */
    public String getUserName() {
        return this.userName;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    /**
     * 密码
     *
     * @return String
     */
    public String getUserPassword() {
        return this.userPassword;
    }

    public void setStateActive(Integer stateActive) {
        this.stateActive = stateActive;
    }

    /**
     * 用户状态
     *
     * @return Integer
     */
    public Integer getStateActive() {
        return this.stateActive;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * 认证手机号
     *
     * @return String
     */
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 认证邮箱
     *
     * @return String
     */
    public String getEmail() {
        return this.email;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    /**
     * 身份证号码
     *
     * @return String
     */
    public String getIdcard() {
        return this.idcard;
    }

    @Override
    public String id() {
        return this.userId;
    }

    /**
     * Overwrites userId with a newly generated UUID, discarding any id passed to the constructor.
     */
    public void autoId() {
        this.userId = GwIdGenerator.simpleUUID();
    }
}
