package com.garralin.landteam.customtask.pub.seo;

import com.garralin.landteam.customtask.pub.entity.MemberUserPo;
import com.gw.base.data.model.annotation.GaModel;

/**
 * 会员用户SearchSeo
 * 
 */
@GaModel(text = "会员用户SearchSeo")
public class MemberUserSeo extends MemberUserPo {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	
}
