/*
 * Declares a single lookup that returns a fastjson JSONObject for a string id and may throw any
 * Exception.
 */
package com.garralin.landteam.landcloud.servface.asyn;

import com.alibaba.fastjson.JSONObject;

/**
 * @ClassName AsynCloudQueryService
 **/
public interface AsynCloudQueryService {

    JSONObject getAsynData(String asynId) throws Exception;
}
