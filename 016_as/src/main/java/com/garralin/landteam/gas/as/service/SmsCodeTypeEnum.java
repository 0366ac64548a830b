/*
 * Kinds of SMS code; captcha sends its codes as 登录.
 */
package com.garralin.landteam.gas.as.service;

public enum SmsCodeTypeEnum {
    注册,
    登录
}
