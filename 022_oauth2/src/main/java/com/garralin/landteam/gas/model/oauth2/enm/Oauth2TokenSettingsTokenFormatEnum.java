/*
 * Maps the token format setting onto two constants whose codes are "reference" and
 * "self-contained". display() returns the constant name rather than that code.
 */
package com.garralin.landteam.gas.model.oauth2.enm;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

public enum Oauth2TokenSettingsTokenFormatEnum implements GiVisualValuable<String> {
	不透明令牌("reference"),
	透明令牌("self-contained"),

	;


	@GaModelField(isID = true)
	private String code;

	Oauth2TokenSettingsTokenFormatEnum(String code) {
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
	 * Use this method to look up by code. The built-in one-argument valueOf(String) matches
	 * constant names instead, so passing "reference" to it throws IllegalArgumentException.
	 */
	public static Oauth2TokenSettingsTokenFormatEnum valueOf(String type, Oauth2TokenSettingsTokenFormatEnum defaultValue) {
		return GemUtil.valueOf(Oauth2TokenSettingsTokenFormatEnum.class, type, defaultValue);
  	}


}
