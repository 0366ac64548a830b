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
 * City side: receives the province's task and approval files, under /screceive/task.
 */
@Controller
@RequestMapping("/screceive/task")
public interface ReceiveTaskController {

    /**
     * 作用:接收任务数据库
     */
    @RequestMapping(value = "/getTaskDb",method = {RequestMethod.GET,RequestMethod.POST},
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult getTaskDb(HttpServletRequest req, HttpServletResponse res, @RequestBody JSONObject data);

    /**
     * 作用:查询任务接收记录
     */
    @RequestMapping(value = "/recordTaskSearch",method = {RequestMethod.GET,RequestMethod.POST},
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult recordTaskSearch(HttpServletRequest req, @RequestParam Integer pageNo, @RequestParam Integer pageSize);

    /**
     * 作用:接收审核结果数据库
     */
    @RequestMapping(value = "/getApproveDb",method = {RequestMethod.GET,RequestMethod.POST},
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult getApproveDb(HttpServletRequest req, HttpServletResponse res, @RequestBody JSONObject data);

    /**
     * 作用:查询审核结果接收记录
     */
    @RequestMapping(value = "/recordApproveSearch",method = {RequestMethod.GET,RequestMethod.POST},
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult recordApproveSearch(HttpServletRequest req, @RequestParam Integer pageNo, @RequestParam Integer pageSize);
}
