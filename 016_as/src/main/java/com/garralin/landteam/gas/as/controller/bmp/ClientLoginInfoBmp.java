/*
 * Copies a client's login-page fields from the stored entity onto the view object, using the app
 * name as both name and title. Footer lines are set, each with its label prefix, only when the
 * source text is non-blank; otherwise the target's footer values are left as they were.
 */
package com.garralin.landteam.gas.as.controller.bmp;

import com.garralin.landteam.gas.as.controller.vo.ClientLoginInfoVo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientLoginInfoPo;
import com.gw.base.convert.GiBeanMapper;
import com.gw.base.util.GutilStr;

import org.springframework.stereotype.Component;

@Component
public class ClientLoginInfoBmp implements GiBeanMapper<Oauth2ClientLoginInfoPo, ClientLoginInfoVo> {

	@Override
	public void mapping(Oauth2ClientLoginInfoPo source, ClientLoginInfoVo target) {
		target.setAppTitle(source.getAppName());
		target.setAppName(source.getAppName());
		target.setClientId(source.getClientId());
		target.setAppLogUrl(source.getAppLogUrl());
		if(GutilStr.hasText(source.getAppBqszdw())) {
			target.setAppFoot("版权所有:"+source.getAppBqszdw());
		}
		if(GutilStr.hasText(source.getAppJszcdw())) {
			target.setAppFoot2("技术支持:"+source.getAppJszcdw());
		}
		
	}
}
