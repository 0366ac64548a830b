/*
 * Serves /.well-known/guides by fetching provider lists from each URL configured in
 * gac.oauth2.guides and returning them merged, in configuration order.
 */
package com.garralin.landteam.gas.as.controller;

import com.garralin.landteam.gas.as.controller.vo.Res3ProviderVo;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.client.RestTemplate;

/**
 * .well-known/guides 返回服务提供者列表
 *
 */
@Controller
@RequestMapping("/.well-known")
public class WellKnownController {

	GiLoger loger = GwLoger.getLoger(WellKnownController.class);

	/**
	 * Comma-separated URLs. The empty default yields no entries, and the endpoint then returns an
	 * empty list without any HTTP call.
	 */
	@Value("${gac.oauth2.guides:}")
	private String[] guides;

	@RequestMapping("/guides")
	@ResponseBody
	public List<Res3ProviderVo> guides(HttpServletRequest request) {
		List<Res3ProviderVo> res = new ArrayList<>();
		if( guides != null && guides.length>0  ){
			RestTemplate rest = new RestTemplate();
			rest.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
			for (String url : guides) {
				// Each URL must answer with a JSON array of providers. An HTTP or parse error from
				// any one URL propagates and aborts the whole response.
				Res3ProviderVo[] resArr = rest.getForObject(url, Res3ProviderVo[].class);
				if( resArr != null && resArr.length>0 ){
					for (Res3ProviderVo vo : resArr) {
						res.add(vo);
					}
				}
			}
		}
		return res;
	}
}
