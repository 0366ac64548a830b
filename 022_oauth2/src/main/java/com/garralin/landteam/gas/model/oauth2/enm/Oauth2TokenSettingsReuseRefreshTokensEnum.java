/*
 * Maps the boolean refresh-token reuse setting onto two constants, the first holding true and the
 * second false.
 */
package com.garralin.landteam.gas.model.oauth2.enm;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

public enum Oauth2TokenSettingsReuseRefreshTokensEnum implements GiVisualValuable<Boolean> {
	复用(true),
	不复用(false),

	;


	@GaModelField(isID = true)
	private boolean code;

	Oauth2TokenSettingsReuseRefreshTokensEnum(boolean code) {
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
	 * Named valueOf like the built-in lookup, but the boolean parameter and the fallback make it a
	 * separate overload, so a one-argument call with a String still reaches the built-in name
	 * lookup.
	 */
	public static Oauth2TokenSettingsReuseRefreshTokensEnum valueOf(boolean type, Oauth2TokenSettingsReuseRefreshTokensEnum defaultValue) {
		return GemUtil.valueOf(Oauth2TokenSettingsReuseRefreshTokensEnum.class, type, defaultValue);
  	}


}
