/*
 * Exception for a user who is not enabled; the no-argument form uses 用户为禁用状态, and the other forms
 * take a message, a cause, or a GutilStr template with arguments.
 */
package com.garralin.landteam.platform.ucs.res3.api.user.exp;

import com.gw.base.exception.GwException;
import com.gw.base.util.GutilStr;

/**
 * 用户非激活状态
 *
 */
public class EpaUserNotActiveRes3Exception extends GwException {

    private static final long serialVersionUID = 7903972528452847437L;

    public EpaUserNotActiveRes3Exception() {
        this("用户为禁用状态");
    }

    public EpaUserNotActiveRes3Exception(String msg) {
        super(msg);
    }

    public EpaUserNotActiveRes3Exception(String msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * The template is formatted before GwException sees it; a lone String and Throwable select the
     * (msg, cause) overload, because Java tries non-varargs overloads first.
     */
    public EpaUserNotActiveRes3Exception(String messageTemplate, Object... params) {
        super(GutilStr.format(messageTemplate, params));
    }

    public EpaUserNotActiveRes3Exception(Throwable throwable, String messageTemplate, Object... params) {
        super(GutilStr.format(messageTemplate, params), throwable);
    }
}
