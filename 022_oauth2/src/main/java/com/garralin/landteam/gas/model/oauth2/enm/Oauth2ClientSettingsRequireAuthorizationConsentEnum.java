/*
 * Maps the boolean consent setting onto two constants, the first holding true and the second
 * false, so each boolean value has exactly one constant. display() gives the constant's name, and
 * value() and getCode() give the flag.
 */
package com.garralin.landteam.gas.model.oauth2.enm;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

public enum Oauth2ClientSettingsRequireAuthorizationConsentEnum implements GiVisualValuable<Boolean> {
	需要(true),
	不需要(false),

	;


	@GaModelField(isID = true)
	private boolean code;

	Oauth2ClientSettingsRequireAuthorizationConsentEnum(boolean code) {
		this.code = code;
	}

	public boolean getCode() {
		return this.code;
	}

	public String display() {
		return this.name();
	}

	@Override
	public Boolean value() {
		return this.code;
	}

	/**
	 * Passing two arguments keeps this apart from the enum's built-in valueOf(String), which
	 * matches constant names. The primitive boolean is boxed before it is handed to
	 * GemUtil.valueOf together with the fallback.
	 */
	public static Oauth2ClientSettingsRequireAuthorizationConsentEnum valueOf(boolean type, Oauth2ClientSettingsRequireAuthorizationConsentEnum defaultValue) {
		return GemUtil.valueOf(Oauth2ClientSettingsRequireAuthorizationConsentEnum.class, type, defaultValue);
	}


}
