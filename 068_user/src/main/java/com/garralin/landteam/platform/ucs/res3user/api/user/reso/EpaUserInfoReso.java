/*
 * Serializable user record with the same nine fields, types and labels as EpaUserInfoReso in the
 * res3 package; only its model title differs. Java serialization records the full class name, so a
 * serialized instance of one cannot be read back as the other even though the fields match.
 */
package com.garralin.landteam.platform.ucs.res3user.api.user.reso;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

/**
 * <pre>
 * 描述  统一用户信息
 * </pre>
 *
 */
@GaModel(text = "统一用户信息")
public class EpaUserInfoReso implements Serializable {

	private static final long serialVersionUID = 1L;

	@GaModelField(text = "用户id")
	private String userId;

	@GaModelField(text = "用户账号")
	private String userName;

	/**
	 * Boxed Integer that holds 1 for enabled and 0 for disabled per its label, and null when
	 * unset.
	 */
	@GaModelField(text = "用户状态: 1、启用; 0-禁用")
	private Integer stateActive;

	@GaModelField(text = "认证手机号")
	private String phoneNumber;

	@GaModelField(text = "认证邮箱")
	private String email;

	@GaModelField(text = "身份证号码")
	private String idcard;

	/**
	 * Set on its own; nothing here fills it from idcard or userName.
	 */
	@GaModelField(text = "真实姓名")
	private String realName;

	@GaModelField(text = "头像")
	private String portrait;

	/**
	 * Kept as a String, so gender codes arrive as the text "0" or "1" and must be compared as
	 * strings.
	 */
	@GaModelField(text = "性别 0:男 1:女")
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

	public Integer getStateActive() {
		return stateActive;
	}

	public void setStateActive(Integer stateActive) {
		this.stateActive = stateActive;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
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
