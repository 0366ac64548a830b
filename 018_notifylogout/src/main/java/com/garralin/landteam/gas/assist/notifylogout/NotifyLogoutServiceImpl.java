/*
 * Sends logout notifications through NotifyExecutor and logs each target URL with whether it
 * succeeded. The responses are returned unchanged, in request order.
 */
package com.garralin.landteam.gas.assist.notifylogout;

import com.garralin.landteam.gas.assist.notifylogout.mo.NotifyRequest;
import com.garralin.landteam.gas.assist.notifylogout.mo.NotifyResponse;
import com.garralin.landteam.gas.assist.notifylogout.tools.NotifyExecutor;
import com.gw.base.Gw;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class NotifyLogoutServiceImpl implements NotifyLogoutService {

    @Override
    public List<NotifyResponse> notifyLogout(List<NotifyRequest> requests) {
        List<NotifyResponse> responses = NotifyExecutor.execute(requests);
        for (NotifyResponse res : responses) {
            // Logging runs only after every call has finished, because execute blocks until the
            // last send is done.
            Gw.log.info("登出通知:{} {}", res.getRequest().getUrl(), res.isSuccess());
        }
        return responses;
    }
}
