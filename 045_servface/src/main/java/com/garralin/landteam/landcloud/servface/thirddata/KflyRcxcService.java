/*
 * Declares the Rcxc operations on tbId-keyed records: a paged list with a matching count, both
 * filtered by a start time string, single-record lookup, signing, and audit and circulation
 * updates that take fastjson arrays.
 */
package com.garralin.landteam.landcloud.servface.thirddata;

import com.alibaba.fastjson.JSONArray;

import java.util.List;
import java.util.Map;

public interface KflyRcxcService {
    void sign(String tbId)throws Exception;
    /**
     * pageIndex and pageSize are boxed Integers, so a null page argument compiles; each returned
     * row is a String-keyed map.
     */
    List<Map<String, Object>> queryRcxcList(Integer pageIndex, Integer pageSize, String startTime)throws Exception;
    Long queryRcxcCount(String  startTime)throws Exception;
    Map<String,Object> queryDataById(String  tbId)throws Exception;
    void updateAudit(JSONArray ypObjects)throws Exception;
    void resultCirculation(JSONArray ypObjects)throws Exception;
    JSONArray queryCirculationDataById(String  tbId)throws Exception;
}
