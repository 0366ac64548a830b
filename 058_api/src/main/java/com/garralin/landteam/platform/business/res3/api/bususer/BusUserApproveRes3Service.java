/*
 * Declares the HTTP contract for reviewing business-user applications: one POST endpoint records a
 * reviewer's decision on an application, and the other lists application details that match search
 * criteria. Both share the path prefix set on the interface.
 */
package com.garralin.landteam.platform.business.res3.api.bususer;

import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserApproveAddReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserApproveSearchReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApplyDetailReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;

import java.util.List;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/res3/bus/BusUserApprove")
@GaApi(tags = "业务用户审核")
public interface BusUserApproveRes3Service {

  @GaApiAction(text = "业务用户审核")
  @RequestMapping(value = "/busUserApprove",method = RequestMethod.POST)
  @ResponseBody
  boolean busUserApprove(@Validated BusUserApproveAddReso approveAddReso);

  @GaApiAction(text = "分页列出业务用户审核")
  @RequestMapping(value = "/listBusUserApprove",method = RequestMethod.POST)
  @ResponseBody
  List<BusUserApplyDetailReso> listBusUserApprove(BusUserApproveSearchReso searchReso);
}
