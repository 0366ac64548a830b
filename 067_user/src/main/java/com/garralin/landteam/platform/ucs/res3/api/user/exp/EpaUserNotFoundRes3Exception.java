/*
 * Exception for a user lookup that finds nothing, defaulting to 未找到用户 and otherwise taking a
 * message, a cause, or a formatted template.
 */
package com.garralin.landteam.platform.ucs.res3.api.user.exp;

import com.gw.base.exception.GwException;
import com.gw.base.util.GutilStr;

/**
 * 用户不存在
 *
 */
public class EpaUserNotFoundRes3Exception extends GwException {

	private static final long serialVersionUID = 7903972528452847437L;

	public EpaUserNotFoundRes3Exception() {
		this("未找到用户");
	}

	public EpaUserNotFoundRes3Exception(String msg) {
		super(msg);
	}

	public EpaUserNotFoundRes3Exception(String msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * Formats params into the template; with only a String and a Throwable, Java picks the (msg,
	 * cause) constructor instead.
	 */
	public EpaUserNotFoundRes3Exception(String messageTemplate, Object... params) {
		super(GutilStr.format(messageTemplate, params));
	}

	public EpaUserNotFoundRes3Exception(Throwable throwable, String messageTemplate, Object... params) {
		super(GutilStr.format(messageTemplate, params), throwable);
	}
}
