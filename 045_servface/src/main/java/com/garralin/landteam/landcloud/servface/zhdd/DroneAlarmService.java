/*
 * Declares read operations that yield a DroneAlarmStatisticalInfo summary, map lists filtered by
 * businessType or by ad, time range, center and radius, and fastjson JSONObject results for one
 * plan or a paged listing; every method declares a checked Exception.
 */
package com.garralin.landteam.landcloud.servface.zhdd;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.model.zhdd.dto.DroneAlarmStatisticalInfo;

import java.util.List;
import java.util.Map;

public interface DroneAlarmService {

    DroneAlarmStatisticalInfo statistical() throws Exception;

    List<Map<String, Object>> getShapes(Integer businessType) throws Exception;

    JSONObject getDetail(String planId) throws Exception;

    JSONObject listPage(Integer pageNum, Integer pageSize, String planId, Integer emergentLevel, Integer emergentType) throws Exception;

    List<Map<String, Object>> mapCollect(String ad, String startTime, String endTime, String center, String radius) throws Exception;
}
