/*
 * Status strings placed in responses: one for success, one for failure, and one telling the client
 * it must log in again.
 */
package com.garralin.landteam.landcloud.common.constant;

public abstract class CommonConstants {
    //成功的状态码
    public static final String RESPONSE_STATUS_OK = "OK";
    //错误的状态码
    public static final String RESPONSE_STATUS_FAILURE = "FAILURE";
    //错误的状态码-未登录或登录超时
    public static final String RESPONSE_STATUS_LOGINOUT = "NEEDLOGIN";

}
