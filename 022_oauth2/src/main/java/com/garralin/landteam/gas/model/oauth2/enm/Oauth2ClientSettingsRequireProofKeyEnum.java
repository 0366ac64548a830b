/*
 * Maps the boolean proof-key setting onto two constants, the first holding true and the second
 * false. getCode() returns the primitive flag and value() returns it boxed as a Boolean.
 */
package com.garralin.landteam.gas.model.oauth2.enm;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

public enum Oauth2ClientSettingsRequireProofKeyEnum implements GiVisualValuable<Boolean> {
	需要(true),
	不需要(false),

	;


	@GaModelField(isID = true)
	private boolean code;

	Oauth2ClientSettingsRequireProofKeyEnum(boolean code) {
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
	 * This two-argument overload sits beside the built-in valueOf(String) without clashing with
	 * it, and it hands the boxed flag and the fallback to GemUtil.valueOf.
	 */
	public static Oauth2ClientSettingsRequireProofKeyEnum valueOf(boolean type, Oauth2ClientSettingsRequireProofKeyEnum defaultValue) {
		return GemUtil.valueOf(Oauth2ClientSettingsRequireProofKeyEnum.class, type, defaultValue);
	}


}
