/*
 * Lists the client authentication methods as constants. Each constant holds a lowercase string
 * code, and getCode() and value() both return that code. display() returns the constant's own name
 * instead. from() turns a string back into a constant by calling GemUtil.valueOf with a fallback
 * supplied by the caller.
 */
package com.garralin.landteam.gas.model.oauth2.enm;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

public enum Oauth2ClientAuthmethodEnum implements GiVisualValuable<String> {
	CLIENT_SECRET_BASIC("client_secret_basic"),
	CLIENT_SECRET_JWT("client_secret_jwt"),
	CLIENT_SECRET_POST("client_secret_post"),
	PRIVATE_KEY_JWT("private_key_jwt"),

	;


	@GaModelField(isID = true)
	private String code;

	Oauth2ClientAuthmethodEnum(String code) {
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

	public static Oauth2ClientAuthmethodEnum from(String type, Oauth2ClientAuthmethodEnum defaultValue) {
		return GemUtil.valueOf(Oauth2ClientAuthmethodEnum.class, type, defaultValue);
	}


}
