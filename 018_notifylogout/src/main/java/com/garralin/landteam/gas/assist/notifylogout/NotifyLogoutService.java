/*
 * Declares the remote contract for sending logout notifications in bulk: a caller submits a list
 * of NotifyRequest objects to /notifyLogout and gets back a list of NotifyResponse objects.
 */
package com.garralin.landteam.gas.assist.notifylogout;

import com.garralin.landteam.gas.assist.notifylogout.mo.NotifyRequest;
import com.garralin.landteam.gas.assist.notifylogout.mo.NotifyResponse;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@GaApi(
        tags = "发送并发登出"
)
public interface NotifyLogoutService {
    /**
     * Mapped to POST only, so other HTTP methods on /notifyLogout are not routed to this action.
     */
    @GaApiAction(text = "发送多个请求")
    @RequestMapping(value = "/notifyLogout", method = {RequestMethod.POST})
    List<NotifyResponse> notifyLogout(List<NotifyRequest> requests);
}
