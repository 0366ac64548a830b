/*
 * Lists the organisation roles a business user can hold. Each constant's code is the same string
 * as its name, so value() and display() return equal text, and valueOf(String, fallback) resolves
 * a code through GemUtil.
 */
package com.garralin.landteam.platform.business.res3.api.orguser.em;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

/**
 * @description 业务用户组织角色枚举
 */
public enum BusUserOrgRoleEm implements GiVisualValuable<String> {
	/**
	 * 管理员
	 */
	管理员("管理员"),

	/**
	 * 联络员
	 */
	联络员("联络员"),

	/**
	 * 普通用户
	 */
	普通用户("普通用户");

	@GaModelField(isID = true)
	private String code;

	BusUserOrgRoleEm(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public String display() {
		return name();
	}

	@Override
	public String value() {
		return code;
	}

	public static BusUserOrgRoleEm valueOf(String value, BusUserOrgRoleEm ifNull) {
		return (BusUserOrgRoleEm) GemUtil.valueOf(BusUserOrgRoleEm.class, value, ifNull);
	}
}
