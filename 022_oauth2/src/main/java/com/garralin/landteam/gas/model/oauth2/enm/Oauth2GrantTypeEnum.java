/*
 * Lists the grant types as constants, each carrying its lowercase protocol string. getCode() and
 * value() return that string, and display() returns the constant name. from() maps a string back
 * to a constant through GemUtil.valueOf.
 */
package com.garralin.landteam.gas.model.oauth2.enm;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

public enum Oauth2GrantTypeEnum implements GiVisualValuable<String> {
	CLIENT_CREDENTIALS("client_credentials"),
	REFRESH_TOKEN("refresh_token"),
	AUTHORIZATION_CODE("authorization_code"),
	IMPLICIT("implicit"),
	PASSWORD("password"),

	;


	@GaModelField(isID = true)
	private String code;

	Oauth2GrantTypeEnum(String code) {
		this.code = code;
	}

	public String getCode() {
		return this.code;
	}

	public String display() {
		return this.name();
	}

	@Override
	public String value() {
		return this.code;
	}

	/**
	 * The default argument is passed straight through to GemUtil.valueOf, and no lookup is done in
	 * this method.
	 */
	public static Oauth2GrantTypeEnum from(String type, Oauth2GrantTypeEnum defaultValue) {
		return GemUtil.valueOf(Oauth2GrantTypeEnum.class, type, defaultValue);
	}


}
