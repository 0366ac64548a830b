/*
 * Maps a user's enabled flag between a stored integer code and a named constant: 启用 carries 1 and
 * 禁用 carries 0.
 */
package com.garralin.landteam.platform.ucs.res3.api.user.em;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

/**
 * 用户可用状态: 1、启用; 0-禁用
 *
 */
public enum EpaUserStateActiveRes3Em implements GiVisualValuable<Integer> {
	启用(1),
	禁用(0);

	@GaModelField(isID = true)
	private Integer code;

	EpaUserStateActiveRes3Em(Integer code) {
		this.code = code;
	}

	public Integer getCode() {
		return code;
	}

	/**
	 * Returns the constant's own name, so the display text is 启用 or 禁用 rather than the code.
	 */
	public String display() {
		return this.name();
	}


	@Override
	public Integer value() {
		return this.code;
	}

	/**
	 * Looks the constant up by integer code through GemUtil, with ifNull passed as the fallback.
	 */
	public static EpaUserStateActiveRes3Em valueOf(Integer value, EpaUserStateActiveRes3Em ifNull) {
		return (EpaUserStateActiveRes3Em) GemUtil.valueOf(EpaUserStateActiveRes3Em.class, value, ifNull);
	}
}
