/*
 * Declares five POST endpoints for business-user statistics under the shared count path: a total
 * count, headcounts per region and per organization, new users in one region for the current
 * month, and new users per region for the current year. Each returns either a single Long or a
 * list of count rows.
 */
package com.garralin.landteam.platform.business.res3.api.bususer;

import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserOrgCountReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserOrgRegionCountReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserRegionCountReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@GaApi(tags = "业务用户统计信息")
@RequestMapping("/res3/bususer/count")
public interface BusUserCountRes3Service {
    @GaApiAction(text = "统计业务用户总量")
    @RequestMapping(value = "/countAllUser", method = RequestMethod.POST)
    Long countAllBusUser();

    @GaApiAction(text = "省市县人员统计")
    @RequestMapping(value = "/countRegion", method = RequestMethod.POST)
    List<UserRegionCountReso> countRegion(String regionType,Integer regionRole);

    @GaApiAction(text = "机构人员统计")
    @RequestMapping(value = "/countOrg", method = RequestMethod.POST)
    List<UserOrgCountReso> countOrg(@RequestParam(value = "orgIds")List<String> orgIds);

    @GaApiAction(text = "统计业务用户组织行政区本月新增用户量")
    @RequestMapping(value = "/countOrgRegionCurrentMouthIncrement", method = RequestMethod.POST)
    Long countOrgRegionCurrentMouthIncrement(String regionCode);

    @GaApiAction(text = "统计业务用户组织行政区年度新增用户")
    @RequestMapping(value = "/countOrgRegionCurrentYearIncrement", method = RequestMethod.POST)
    List<UserOrgRegionCountReso> countOrgRegionCurrentYearIncrement();

}
