/*
 * Declares the POST endpoints that manage business users: updating one, changing its enable state,
 * registering or applying for one, registering a unified user together with a business user,
 * reading user info, and granting an app and client to a business user. The two combined
 * registration endpoints declare BusUserExistRes3Exception, so callers must handle the
 * already-exists case. BusUserInfoReso is the shared result type for reads, updates and
 * registerBusUser.
 */
package com.garralin.landteam.platform.business.res3.api.bususer;

import com.garralin.landteam.platform.business.res3.api.bususer.exp.BusUserExistRes3Exception;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserAddReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserApplyReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserInfoReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserUpdateReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserAddReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@GaApi(tags = "业务用户信息")
@RequestMapping("/res3/bususer")
public interface BusUserRes3Service {

  @GaApiAction(text = "更新业务用户")
  @RequestMapping(value = "/updateBusUser",method = RequestMethod.POST)
  BusUserInfoReso updateBusUser(BusUserUpdateReso updateReso);

  @GaApiAction(text = "更新业务用户状态")
  @RequestMapping(value = "/updateEnable",method = RequestMethod.POST)
  void updateEnable(String busUserId,Integer edit);

  @GaApiAction(text = "注册业务用户")
  @RequestMapping(value = "/registerBusUser",method = RequestMethod.POST)
  BusUserInfoReso registerBusUser(BusUserAddReso addReso);

  @GaApiAction(text = "申请业务用户")
  @RequestMapping(value = "/applyBusUser",method = RequestMethod.POST)
  void applyBusUser(BusUserApplyReso applyReso);

  @GaApiAction(text = "注册统一用户和业务用户")
  @RequestMapping(value = "/registerUser",method = RequestMethod.POST)
  UserReso registerUser(UserAddReso addReso) throws BusUserExistRes3Exception;

  @GaApiAction(text = "注册统一用户并申请业务用户")
  @RequestMapping(value = "/registerUserAndApplyBusUser",method = RequestMethod.POST)
  UserReso registerUserAndApplyBusUser(UserAddReso addReso) throws BusUserExistRes3Exception;

  @GaApiAction(text = "业务用户信息")
  @RequestMapping(value = "/userInfo",method = RequestMethod.POST)
  BusUserInfoReso userInfo(String busUserId);

  @GaApiAction(text = "业务用户授权应用与客户端")
  @RequestMapping(value = "/addBusUserAc",method = RequestMethod.POST)
  boolean addBusUserAc(String busUserId,String appId,String clientId);

  @GaApiAction(text = "获取业务用户信息")
  @RequestMapping(value = "/getUserInfo",method = RequestMethod.POST)
  BusUserInfoReso getUserInfo(String userId,String appId,String regionCode,String orgId);
}
