/*
 * Lists the nine JWS signature algorithms for ID tokens: RSA, ECDSA and RSA-PSS, without the HMAC
 * names found in the client-settings enum. Each code equals its constant name.
 */
package com.garralin.landteam.gas.model.oauth2.enm;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

/**
 * ID token signature algorithms (JWS names). value() returns the algorithm name.
 */
public enum Oauth2TokenSettingsSignatureAlgorithmEnum implements GiVisualValuable<String> {
	RS256("RS256"),
	RS384("RS384"),
	RS512("RS512"),
	ES256("ES256"),
	ES384("ES384"),
	ES512("ES512"),
	PS256("PS256"),
	PS384("PS384"),
	PS512("PS512"),

	;


	/**
	 * Marked as the model's ID field, so code identifies each constant.
	 */
	@GaModelField(isID = true)
	private String code;

	Oauth2TokenSettingsSignatureAlgorithmEnum(String code) {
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
	 * Delegates to GemUtil.valueOf, passing defaultValue along.
	 */
	public static Oauth2TokenSettingsSignatureAlgorithmEnum from(String type, Oauth2TokenSettingsSignatureAlgorithmEnum defaultValue) {
		return GemUtil.valueOf(Oauth2TokenSettingsSignatureAlgorithmEnum.class, type, defaultValue);
	}


}
