/*
 * Declares the Spring MVC mappings under /lcsc/cert for looking up a certificate and fetching the
 * server public key. Both mappings are GET-only and return an LcscResult written as UTF-8 JSON
 * through @ResponseBody. Each also takes the raw request and response, so the implementing class
 * can read the caller's token and pass the response along.
 */
package com.garralin.landteam.landcloud.subcenter.controller.server;

import com.garralin.landteam.landcloud.subcenter.dto.LcscResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/lcsc/cert")
public interface CertController {

    /**
     * 作用:查询认证证书信息
     */
    @RequestMapping(value = "/getcertbycertcode",method = RequestMethod.GET,
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult getcertbycertcode(HttpServletRequest req , HttpServletResponse res, String certcode);

    /**
     * 作用:获取服务端公钥
     */
    @RequestMapping(value = "/getPublicKey",method = RequestMethod.GET,
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult getPublicKey(HttpServletRequest req , HttpServletResponse res);
}
