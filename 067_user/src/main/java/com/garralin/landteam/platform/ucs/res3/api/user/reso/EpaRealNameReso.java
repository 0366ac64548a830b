/*
 * Serializable result that pairs a user id with that user's real name, field for field the same as
 * EpaRealNameAddReso.
 */
package com.garralin.landteam.platform.ucs.res3.api.user.reso;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

/**
 * <pre>
 * 描述  用户真实姓名
 * </pre>
 *
 */
@GaModel(text = "用户真实姓名")
public class EpaRealNameReso implements Serializable {

	/**
	 * Fixed at 1L so serialized forms stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	@GaModelField(text = "用户id")
	private String userId;

	@GaModelField(text = "真实姓名")
	private String realName;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
