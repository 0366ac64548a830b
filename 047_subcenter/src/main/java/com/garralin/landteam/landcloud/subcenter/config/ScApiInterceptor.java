/*
 * Splits the node token obtained through DataUtils into client id and sign, then asks
 * ClientInfoService whether it is valid. A valid token lets the handler run; any other request
 * gets a 401 with a JSON LcscResult failure body.
 */
package com.garralin.landteam.landcloud.subcenter.config;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.subcenter.dto.LcscResult;
import com.garralin.landteam.landcloud.subcenter.dto.TokenBody;
import com.garralin.landteam.landcloud.subcenter.service.ClientInfoService;
import com.garralin.landteam.landcloud.subcenter.utils.DataUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 下级节点接口(/lcsc/**)的token校验
 */
public class ScApiInterceptor implements HandlerInterceptor {

    @Autowired
    ClientInfoService clientInfoService;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        TokenBody tb = TokenBody.splitToken(DataUtils.getXlctokenVal(request));
        // A blank token gives null and skips the check; Boolean.TRUE.equals also treats a null
        // answer from checkToken as a refusal.
        if (tb != null && Boolean.TRUE.equals(clientInfoService.checkToken(tb))) {
            return true;
        }
        response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(JSONObject.toJSONString(LcscResult.failure("token无效")));
        // Returning false stops the handler, so the body written above is the whole answer.
        return false;
    }
}
