package com.garralin.landteam.platform.business.res3.api.orguser;

import com.garralin.landteam.platform.business.res3.api.orguser.reso.BusUserDetailPager;
import com.garralin.landteam.platform.business.res3.api.orguser.reso.BusUserSearchReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;
import com.gw.base.permission.GaPermission;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * @description 组织用户相关接口
 */
@GaApi(tags = "组织用户")
@RequestMapping("/res3/organizationSel")
public interface OrgUserSelectRes3Service {

	/**
	 * 分页级联查询组织及组织用户（业务用户）
	 *
	 * @param searchBody 查询条件
	 * @param pageNum 页码
	 * @param pageSize 每页条数
	 * @return 业务用户分页结果
	 */
	@GaPermission
	@GaApiAction(text = "获取组织用户")
	@RequestMapping(value = "/listOrganizationAndBusUserPage", method = RequestMethod.POST)
	BusUserDetailPager listOrganizationAndBusUserPage(BusUserSearchReso searchBody,
													  Integer pageNum, Integer pageSize);

}
