/*
 * Thrown by WmsPermissionInterceptor when no user is logged in.
 */
package com.garralin.landteam.platform.api.wms.ex;

/**
 * 用户未登录
 */
public class WmsUserNoLoginException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so it leaves preHandle without being declared.
     */
    public WmsUserNoLoginException(String msg) {
        super(msg);
    }
}
