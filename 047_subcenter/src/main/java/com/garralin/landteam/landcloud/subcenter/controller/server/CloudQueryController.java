/*
 * Declares the /lcsc/cloudQuery endpoints through which nodes exchange query requests, records and
 * service registrations. Every method returns an LcscResult rendered as UTF-8 JSON. The GET
 * methods take their identifiers as query parameters. The POST methods take only the raw request
 * and response, so the implementation reads the token, secret and body itself.
 * CloudQueryControllerImpl supplies the behaviour.
 */
package com.garralin.landteam.landcloud.subcenter.controller.server;

import com.garralin.landteam.landcloud.subcenter.dto.LcscResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * requestid and id carry no annotation, so Spring binds each from the query parameter of the same
 * name and passes null when it is absent. analyzeType is marked optional explicitly, and because
 * it is an Integer it arrives as null rather than zero when omitted.
 */
@Controller
@RequestMapping("/lcsc/cloudQuery")
public interface CloudQueryController {


    /**
     * 作用:获取查询项
     */
    @RequestMapping(value = "/getQueryItems",method = RequestMethod.GET,
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult getQueryItems(HttpServletRequest req , HttpServletResponse res);

    /**
     * 作用:上级节点接收下级发送的请求
     */
    @RequestMapping(value = "/add",method = RequestMethod.POST,
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult add(HttpServletRequest req , HttpServletResponse res);

    /**
     * 作用:获取请求分发历史记录
     */
    @RequestMapping(value = "/getRecordByRequestId",method = RequestMethod.GET,
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult getRecordByRequestId(HttpServletRequest req , HttpServletResponse res,String requestid,
                                    @RequestParam(required = false) Integer analyzeType);

    /**
     * 作用:重新请求
     */
    @RequestMapping(value = "/requestAgain",method = RequestMethod.GET,
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult requestAgain(HttpServletRequest req , HttpServletResponse res,String id);


    /**
     * 作用:接收下级节点的请求并返回数据
     */
    @RequestMapping(value = "/getRecordById",method = RequestMethod.POST,
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult getRecordById(HttpServletRequest req , HttpServletResponse res);

    /**
     * 作用:接收下级节点服务注册信息
     */
    @RequestMapping(value = "/RegistService",method = RequestMethod.POST,
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult RegistService(HttpServletRequest req , HttpServletResponse res);

    /**
     * 作用:下级发起服务端接口更新请求
     */
    @RequestMapping(value = "/UpdateService",method = RequestMethod.POST,
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult UpdateService(HttpServletRequest req , HttpServletResponse res);
}
