/*
 * Declares the /server endpoints for data collection, pushes to cities, approval pushes, and clue,
 * information and file pushes, plus paged searches of launch and push history. Every mapping
 * accepts both GET and POST. The collection and push methods take the whole request body as a
 * fastjson JSONObject, while the two searches take xzqdm, pageNo and pageSize as query parameters.
 * Results are LcscResult objects written through @ResponseBody, and only the first four mappings
 * pin the response type to UTF-8 JSON.
 */
package com.garralin.landteam.landcloud.subcenter.controller.server;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.subcenter.dto.LcscResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/server")
public interface ProvinceDataCollectionController {

    /**
     * 作用:数据采集
     */
    @RequestMapping(value = "/dataCollection",method = {RequestMethod.GET,RequestMethod.POST},
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult dataCollection(HttpServletRequest req , HttpServletResponse res,@RequestBody JSONObject body);

    /**
     * 作用:无人机地块推送到地市
     */
    @RequestMapping(value = "/uav/pushToCity",method = {RequestMethod.GET,RequestMethod.POST},
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult uavPushToCity(HttpServletRequest req , HttpServletResponse res, @RequestBody JSONObject body);

    /**
     * 作用:查询发起记录
     */
    @RequestMapping(value = "/recordSearch",method = {RequestMethod.GET,RequestMethod.POST},
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult recordSearch(HttpServletRequest req , @RequestParam(required = false) String xzqdm,
                            @RequestParam Integer pageNo,
                            @RequestParam Integer pageSize);

    /**
     * 作用:推送审批
     */
    @RequestMapping(value = "/pushApprove",method = {RequestMethod.GET,RequestMethod.POST},
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult pushApprove(HttpServletRequest req , HttpServletResponse res, @RequestBody JSONObject body);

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
     * 作用:线索推送
     */
    @RequestMapping(value = "/pushClueToHb",method = {RequestMethod.GET,RequestMethod.POST})
    @ResponseBody
    LcscResult pushClueToHb(HttpServletRequest req , @RequestBody JSONObject body);

    /**
     * 作用:信息推送
     */
    @RequestMapping(value = "/pushWlyqToHb",method = {RequestMethod.GET,RequestMethod.POST})
    @ResponseBody
    LcscResult pushWlyqToHb(HttpServletRequest req , @RequestBody JSONObject body);

    /**
     * 作用:文件信息推送
     */
    @RequestMapping(value = "/pushWlyqFileToHb",method = {RequestMethod.GET,RequestMethod.POST})
    @ResponseBody
    LcscResult pushWlyqFileToHb(HttpServletRequest req , @RequestBody JSONObject body);
}
