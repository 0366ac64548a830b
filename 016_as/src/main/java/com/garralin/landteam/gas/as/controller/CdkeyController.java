package com.garralin.landteam.gas.as.controller;

import com.garralin.landteam.gas.authentication.server.cdkey.CdkeyService;
import com.gw.base.api.annotation.GaApiAction;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 扫码登录: hands the browser session a new cdkey (shown as a QR code) for the app to bind.
 */
@Controller
public class CdkeyController {

	@Autowired
	CdkeyService cdkeyService;

	@GaApiAction(text = "获取扫码登录cdkey")
	@GetMapping("/login/cdkey")
	@ResponseBody
	public String cdkey() {
		return cdkeyService.setCdkey(5 * 60 * 1000);
	}
}
