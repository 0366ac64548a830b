/*
 * Derives a task name, a Long user id and an xzqdm from one fastjson object.
 */
package com.garralin.landteam.landcloud.servface.thirddata;

import com.alibaba.fastjson.JSONObject;

public interface TaskCreatable {

    String createTaskName(JSONObject data);

    Long getUserId(JSONObject data);

    String getXzqdm(JSONObject data);
}
