/*
 * Declares transforming a list of TaskTransformData for a layer and bizId into a
 * BaseObjectResponse, plus a boolean data check.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.garralin.landteam.customtask.pub.entity.TaskTransformData;
import com.garralin.landteam.landcloud.common.dto.BaseObjectResponse;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface MTaskTransformService {
    public BaseObjectResponse transform(HttpServletRequest servletRequest, long userId, String fid, String bizId, String layerTbxh, String flagField, List<TaskTransformData> geoLayerDatas, String flagDesc);
    /**
     * Takes the same TaskTransformData list with a map from String keys to uuid lists, and returns
     * a boolean.
     */
    boolean checkData(List<TaskTransformData> geoLayerDatas, Map<String, List<String>> key2Uuids);
}
