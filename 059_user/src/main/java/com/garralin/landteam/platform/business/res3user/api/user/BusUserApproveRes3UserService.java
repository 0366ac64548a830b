/*
 * Declares the HTTP contract for reviewing business-user applications. An implementing controller
 * inherits these mappings. One POST endpoint records a review decision, and the other returns one
 * page of applications, as BusUserApplyDetailReso rows, that match a search.
 */
package com.garralin.landteam.platform.business.res3user.api.user;

import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApplyDetailResoPager;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserApproveAddReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApproveSearchReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;
import com.gw.base.data.page.support.GwPageParam;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * The class-level path is prefixed to each method path, so the review action answers at
 * /res3user/busUserApprove/busUserApprove and the list at
 * /res3user/busUserApprove/busUserApprovePage.
 */
@RestController
@RequestMapping(value = {"/res3user/busUserApprove"})
@GaApi(tags = {"业务用户审核"})
public interface BusUserApproveRes3UserService {

    /**
     * 审核操作
     **/
    @GaApiAction(text = "业务用户审核")
    @RequestMapping(value = "/busUserApprove",method = RequestMethod.POST)
    @ResponseBody
    String busUserApprove(@Validated BusUserApproveAddReso approveReso);


    // Neither argument is annotated, so Spring binds both objects from request parameters rather
    // than from a JSON body.
    @GaApiAction(text = "分页列出业务用户申请")
    @RequestMapping(value = "/busUserApprovePage",method = RequestMethod.POST)
    @ResponseBody
    BusUserApplyDetailResoPager busUserApprovePage(BusUserApproveSearchReso searchReso, GwPageParam pageParam);


}
