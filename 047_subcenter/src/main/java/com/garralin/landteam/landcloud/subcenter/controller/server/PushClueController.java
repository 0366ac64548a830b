/*
 * Declares the /scpush/clue endpoints that start a clue push, page through push history and repeat
 * a push by record id. Each one answers with an LcscResult through @ResponseBody and accepts GET
 * as well as POST.
 */
package com.garralin.landteam.landcloud.subcenter.controller.server;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.subcenter.dto.LcscResult;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Only pushToCity declares a UTF-8 JSON response type. Its body is required, as are id for
 * pushAgain and pageNo and pageSize for the history search, so a request lacking them fails during
 * binding. xzqdm may be omitted, in which case it is null.
 */
@Controller
@RequestMapping("/scpush/clue")
public interface PushClueController {

    /**
     * 作用:发起线索推送
     */
    @RequestMapping(value = "/pushToCity",method = {RequestMethod.GET,RequestMethod.POST},
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult pushToCity(HttpServletRequest req , @RequestBody JSONObject body);

    /**
     * 作用:查询历史推送记录
     */
    @RequestMapping(value = "/pushHistoryRecordSearch",method = {RequestMethod.GET,RequestMethod.POST})
    @ResponseBody
    LcscResult pushHistoryRecordSearch(HttpServletRequest req ,
                                                @RequestParam(required = false) String xzqdm,
                                                @RequestParam Integer pageNo,
                                                @RequestParam Integer pageSize);

    /**
     * 作用:重新推送
     */
    @RequestMapping(value = "/pushAgain",method = {RequestMethod.GET,RequestMethod.POST})
    @ResponseBody
    LcscResult pushAgain(HttpServletRequest req ,@RequestParam String id);
}
