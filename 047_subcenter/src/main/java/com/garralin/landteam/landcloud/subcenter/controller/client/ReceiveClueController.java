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
 * City side: receives the province's clue files, under /screceive/clue.
 */
@Controller
@RequestMapping("/screceive/clue")
public interface ReceiveClueController {

    /**
     * 作用:接收线索数据库
     */
    @RequestMapping(value = "/getClueDb",method = {RequestMethod.GET,RequestMethod.POST},
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult getClueDb(HttpServletRequest req, HttpServletResponse res, @RequestBody JSONObject data);

    /**
     * 作用:查询线索接收记录
     */
    @RequestMapping(value = "/recordClueSearch",method = {RequestMethod.GET,RequestMethod.POST},
            produces="application/json;charset=UTF-8")
    @ResponseBody
    LcscResult recordClueSearch(HttpServletRequest req, @RequestParam Integer pageNo, @RequestParam Integer pageSize);
}
