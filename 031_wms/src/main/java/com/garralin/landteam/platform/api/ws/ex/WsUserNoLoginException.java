/*
 * Unchecked exception carrying a not-logged-in message.
 */
package com.garralin.landteam.platform.api.ws.ex;

/**
 * 用户未登录
 */
public class WsUserNoLoginException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public WsUserNoLoginException(String msg) {
        super(msg);
    }
}
