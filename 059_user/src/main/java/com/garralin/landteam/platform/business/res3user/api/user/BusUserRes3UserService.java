/*
 * Declares the self-service endpoints a user calls about their own business-user account: reading
 * account info and status, adding or editing an application, loading one application by id or the
 * latest one, and withdrawing an application. Every method is POST-only under /res3user/bususer.
 * Three methods take no arguments, so the caller never names the user they concern.
 */
package com.garralin.landteam.platform.business.res3user.api.user;

import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApplyAddReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApplyDetailReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserInfoByUserReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserStatusByUserReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@GaApi(tags = {"业务用户"})
@RequestMapping(value = {"/res3user/bususer"})
public interface BusUserRes3UserService {

    /**
     * 根据用户获取业务用户信息
     */
    @GaApiAction(text = "业务用户信息")
    @RequestMapping(value = "/userInfo", method = RequestMethod.POST)
    BusUserInfoByUserReso userInfo();


    /**
     * 根据用户获取业务用户状态
     */
    @GaApiAction(text = "业务用户状态")
    @RequestMapping(value = "/userStatus", method = RequestMethod.POST)
    BusUserStatusByUserReso userStatus();


    /**
     * 撤销业务用户申请
     */
    @GaApiAction(text = "撤销申请")
    @RequestMapping(value = "/cancelApplyById", method = RequestMethod.POST)
    String cancelApplyById(String applyId,String busUserId, String reason);


    /**
     * 根据申请ID加载申请信息
     */
    @GaApiAction(text = "根据申请ID获取申请信息")
    @RequestMapping(value = "/loadBusUserApplyById", method = RequestMethod.POST)
    BusUserApplyDetailReso loadBusUserApplyById(String applyId);


    /**
     * 添加或修改业务用户申请
     */
    @GaApiAction(text = "添加或者修改用户申请")
    @RequestMapping(value = "/addBusUserApply", method = RequestMethod.POST)
    String addBusUserApply(BusUserApplyAddReso applyReso);



    /**
     * 获取该用户最后一次申请信息
     */
    @GaApiAction(text = "获取用户最后一次申请(可用于回显)")
    @RequestMapping(value = "/loadLastBusUserApply", method = RequestMethod.POST)
    BusUserApplyDetailReso loadLastBusUserApply();


}
