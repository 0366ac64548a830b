package com.garralin.landteam.landcloud.subcenter.controller.client;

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

/**
 * City side: hand-in to the province and the drone dispatch data, under /client.
 */
@Controller
@RequestMapping("/client")
public interface CityHandInController {

    /**
     * 作用:审核结果汇交
     */
    @RequestMapping(value = "/subCenterApprove",method = {RequestMethod.GET,RequestMethod.POST},
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult subCenterApprove(HttpServletRequest req, HttpServletResponse res, @RequestBody JSONObject data);

    /**
     * 作用:发起汇交
     */
    @RequestMapping(value = "/subCenter",method = {RequestMethod.GET,RequestMethod.POST},
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult subCenter(HttpServletRequest req, @RequestBody JSONObject data);

    /**
     * 作用:查询汇交记录
     */
    @RequestMapping(value = "/recordSearch",method = {RequestMethod.GET,RequestMethod.POST},
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult recordSearch(HttpServletRequest req, @RequestParam Integer pageNo, @RequestParam Integer pageSize);

    /**
     * 作用:无人机调度数据
     */
    @RequestMapping(value = "/uavDispatchData",method = {RequestMethod.GET,RequestMethod.POST},
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult uavDispatchData(HttpServletRequest req, HttpServletResponse res, @RequestBody JSONObject data);
}
