/*
 * Holds the user-facing message returned when a request has no valid login.
 */
package com.garralin.landteam.landcloud.common.constant;

public abstract class MessageConstants {
    public final static String RESPONSE_NOLOGIN = "未登陆系统或登陆已超时!";
}
