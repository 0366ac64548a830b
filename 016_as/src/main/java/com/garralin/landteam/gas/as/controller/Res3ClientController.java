/*
 * Spring MVC endpoints under /res3client, called by an authenticated OAuth2 client whose name must
 * match a stored client record. One endpoint returns the default scope set. Another binds a
 * scan-login cdkey to a user found by id, username or phone. The third finds a user's phone, texts
 * a random four-digit code and stores that code with the password service under type "sms". User,
 * SMS and password services are fetched from Gw.beans on each call, while the cdkey service and
 * client DAO are injected fields.
 */
package com.garralin.landteam.gas.as.controller;

import com.garralin.landteam.gas.as.service.SmsCodeTypeEnum;
import com.garralin.landteam.gas.as.service.SmsService;
import com.garralin.landteam.gas.authentication.server.cdkey.CdkeyService;
import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientDao;
import com.garralin.landteam.gas.model.oauth2.constant.Oauth2ScopeConst;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientPo;
import com.garralin.landteam.gas.oauth2.server.password.PasswordTypeUserDetailsService;
import com.garralin.landteam.gas.servface.user.GasUserDetails;
import com.garralin.landteam.gas.servface.user.GasUserDetailsService;
import com.gw.base.Gw;
import com.gw.base.api.annotation.GaApiAction;
import com.gw.base.data.GwValidateException;
import com.gw.base.util.GutilStr;

import java.security.SecureRandom;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.annotation.CurrentSecurityContext;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/res3client")
public class Res3ClientController {

	/**
	 * Binds a cdkey to a user id; cdkeyLogin returns its boolean result unchanged.
	 */
	@Autowired
	CdkeyService cdkeyService;
	/**
	 * Both login endpoints use this lookup to confirm that the caller is a registered client.
	 */
	@Autowired(required = false)
	private Oauth2ClientDao oauth2ClientDao;

	@PostMapping(value = "/clientScope")
	@ResponseBody
	public Set<String> clientScope(HttpServletRequest request,@CurrentSecurityContext(expression="authentication") Authentication authentication){
		// A new LinkedHashSet is built on every call, so each caller gets its own set of the
		// defaults in their iteration order.
		Set<String> scope=new LinkedHashSet<>();
		scope.addAll(Oauth2ScopeConst.DEFAULTS);
		return scope;
	}
	
	@GaApiAction(text = "扫码登录")
	@PostMapping(value = "/cdkeyLogin")
	@ResponseBody
	public Boolean cdkeyLogin(HttpServletRequest request,@CurrentSecurityContext(expression="authentication") Authentication authentication,
			@RequestParam(name = "cdkey", required = true) String cdkey,
			@RequestParam(name = "userId", required = false) String userId,
			@RequestParam(name = "userName", required = false) String userName,
			@RequestParam(name = "phoneNumber", required = false) String phoneNumber) {
		String clientId=authentication.getName();//client_id
		Gw.log.info("cdkeyLogin::::::::clientId:{}",clientId);
		// The authenticated principal must map to a stored client; an unknown id ends the request
		// with a validation error before any user lookup.
		Oauth2ClientPo clientPo = oauth2ClientDao.searchOauth2RegisteredClientByClientId(clientId);
		if(clientPo==null) {
			throw new GwValidateException("cdkeyLogin客户端异常");
		}
		// An explicit userId wins. Only when it is blank is userName tried, then phoneNumber, and
		// each lookup runs only while no id has been found yet. Example: userId empty, userName
		// unknown, phone matches, so uId comes from the phone lookup.
		String uId= userId;
		GasUserDetailsService userDetailsService = (GasUserDetailsService) Gw.beans.getBean(GasUserDetailsService.class);
		if(!GutilStr.hasText(uId)) {
			if(GutilStr.hasText(userName)) {
				GasUserDetails user=userDetailsService.loadUserByUsername(userName);
				if(user!=null) {
					uId= user.getUserId();
				}
			}
			if(!GutilStr.hasText(uId) && GutilStr.hasText(phoneNumber)) {
				GasUserDetails user=userDetailsService.loadUserByPhone(phoneNumber);
				if(user!=null) {
					uId= user.getUserId();
				}
			}
		} 
		if(!GutilStr.hasText(uId)) {
			throw new GwValidateException("错误的用户信息");
		}
		// A supplied userId is checked here too, so an id that names no user is rejected rather
		// than bound to the cdkey.
		GasUserDetails user = userDetailsService.loadUserByUserId(uId);
		if(user == null) {
            throw new GwValidateException("错误的用户信息.");
        } 
		// The cdkey is bound only after the user is confirmed to exist.
		return cdkeyService.setCdkeyUser(cdkey,uId);
	}

	@GaApiAction(text = "短信验证码")
	@PostMapping(value = "/captcha")
	@ResponseBody
	public Boolean captcha(HttpServletRequest request,@CurrentSecurityContext(expression="authentication") Authentication authentication,
			@RequestParam(name = "type", required = true) String type,
			@RequestParam(name = "userId", required = false) String userId,
			@RequestParam(name = "userName", required = false) String userName,
			@RequestParam(name = "phoneNumber", required = false) String phoneNumber) {
		String clientId=authentication.getName();//client_id
		Gw.log.info("captchaLogin::::::::clientId:{}",clientId);
		Oauth2ClientPo clientPo = oauth2ClientDao.searchOauth2RegisteredClientByClientId(clientId);
		if(clientPo==null) {
			throw new GwValidateException("captchaLogin客户端异常");
		}
		// A supplied phoneNumber is used as is; otherwise the phone comes from the user found by
		// userName, then from the user found by userId.
		String phone = phoneNumber;
		if(!GutilStr.hasText(phone)) {
			GasUserDetailsService userDetailsService = (GasUserDetailsService) Gw.beans.getBean(GasUserDetailsService.class);
			if(GutilStr.hasText(userName)) {
				GasUserDetails user=userDetailsService.loadUserByUsername(userName);
				if(user!=null) {
					phone=user.getPhone();
				}
			}
			if(!GutilStr.hasText(phone) && GutilStr.hasText(userId)) {
				GasUserDetails user=userDetailsService.loadUserByUserId(userId);
				if(user!=null) {
					phone=user.getPhone();
				}
			}
		}

		if(!GutilStr.hasText(phone)) {
			throw new GwValidateException("未获取到用户的手机号码");
		}
		// nextInt(9999) yields 0 to 9998, and %04d left-pads with zeros to four digits, so 42
		// becomes "0042".
		String code = String.format("%04d", new SecureRandom().nextInt(9999));
		// Any send failure is rethrown as a validation error carrying its message, so the code
		// below is stored only when the send call returned normally.
		try {
			SmsService smsService = (SmsService) Gw.beans.getBean(SmsService.class);
			smsService.sendSmsCode(phone, code, SmsCodeTypeEnum.登录);
		}catch(Exception e) {
			throw new GwValidateException(e.getMessage());
		}

		// the SMS code becomes the one-time password for the phone
		PasswordTypeUserDetailsService pwdTypeUserDetailsService = (PasswordTypeUserDetailsService) Gw.beans.getBean(PasswordTypeUserDetailsService.class);
		// Keyed by the phone number, not the user id, with password type "sms".
		pwdTypeUserDetailsService.setUserPassword(phone, code, "sms");
		return true;
	}
}
