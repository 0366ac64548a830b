/*
 * Serializable bean with the input for creating a user: account name, real name, cipher-text
 * password, phone, email and identity card number. Each field starts null and changes only through
 * its setter, and the GaModelField texts label the fields. The bean itself does no validation or
 * conversion, so values are kept exactly as set.
 */
package com.garralin.landteam.platform.ucs.res3.api.user.reso;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

/**
 * <pre>
 * 描述  新增用户对象
 * </pre>
 *
 */
@GaModel(text = "新增用户")
public class EpaUserAddReso implements Serializable {

	/**
	 * Stays at 1 across field changes, so deserialization does not reject older serialized forms
	 * on a version mismatch.
	 */
	private static final long serialVersionUID = 1L;

	// 账号
	@GaModelField(text = "用户账号")
	private String userName;

	@GaModelField(text = "真实姓名")
	private String realName;

	// 密文密码
	@GaModelField(text = "用户密码(密文)")
	private String encryptionPassword;

	@GaModelField(text = "认证手机号")
	private String phoneNumber;

	@GaModelField(text = "认证邮箱")
	private String email;

	@GaModelField(text = "身份证号码")
	private String idcard;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return this.userName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getEncryptionPassword() {
		return encryptionPassword;
	}

	/**
	 * Takes a password that is already in cipher text, as the field label says; the bean stores
	 * the string as given and does not encrypt it.
	 */
	public void setEncryptionPassword(String encryptionPassword) {
		this.encryptionPassword = encryptionPassword;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return this.email;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getIdcard() {
		return idcard;
	}
}
