/*
 * Exception for an attempt to create a user who already exists, with the default message 用户已经存在 or
 * a caller message, optionally with a cause.
 */
package com.garralin.landteam.platform.ucs.res3.api.user.exp;

import com.gw.base.exception.GwException;
import com.gw.base.util.GutilStr;

/**
 * 用户已经存在
 *
 */
public class EpaUserExistRes3Exception extends GwException {

	private static final long serialVersionUID = 7903972528452847437L;

	public EpaUserExistRes3Exception() {
		this("用户已经存在");
	}

	public EpaUserExistRes3Exception(String msg) {
		super(msg);
	}

	public EpaUserExistRes3Exception(String msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * Formats the template with params before passing it up; a call with one String and one
	 * Throwable binds to the (msg, cause) constructor instead.
	 */
	public EpaUserExistRes3Exception(String messageTemplate, Object... params) {
		super(GutilStr.format(messageTemplate, params));
	}

	public EpaUserExistRes3Exception(Throwable throwable, String messageTemplate, Object... params) {
		super(GutilStr.format(messageTemplate, params), throwable);
	}
}
