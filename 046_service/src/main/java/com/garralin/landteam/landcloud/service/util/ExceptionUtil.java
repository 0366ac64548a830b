/*
 * Turns a throwable's printed stack trace into a string for log lines.
 */
package com.garralin.landteam.landcloud.service.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Exception text for log lines.
 */
public class ExceptionUtil {

	/*--------------- 异常堆栈 ---------------*/
	public static String getStackTrace(Throwable e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw, true));
		return sw.toString();
	}

	/*--------------- 异常信息 ---------------*/
	public static String getErrorString(Throwable e) {
		// Returns the whole stack trace, cause chain included, not only the message.
		return getStackTrace(e);
	}
}
