/*
 * Sends an SMS code to a mobile number; captcha ignores the returned string.
 */
package com.garralin.landteam.gas.as.service;

public interface SmsService {
    String sendSmsCode(String mobile, String sns, SmsCodeTypeEnum smsType);
}
