/*
 * Converts JSON and AppMedia inputs into task transform entities, and saves attachments. Each
 * converter takes one source, either a fastjson JSONObject, a plain Object or an AppMedia, and
 * returns one target. saveAttach takes a list of TaskTransformMedia with tid, uid, orgid and
 * title.
 */
package com.garralin.landteam.customtask.servface.task;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskTransformData;
import com.garralin.landteam.customtask.pub.entity.TaskTransformMedia;
import com.garralin.landteam.customtask.pub.entity.TaskTransformMediaMetaImg;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;

import java.util.List;

/**
 * 调查数据转换相关：附件媒体的转换与保存。
 */
public interface TaskTransMediaService {

    public TaskTransformMediaMetaImg getTaskTransMetaImgFromJson(JSONObject json);

    /**
     * Accepts any Object, unlike the JSONObject converters next to it.
     */
    public TaskTransformData convertToTaskTransDataFromJson(Object json);

    public TaskTransformMedia convertTaskTransMediaFromJson(JSONObject json);

    public TaskTransformMedia convertAppMediaToTaskTranMedia(AppMedia media);

    /**
     * Declared return type is Object, so callers must cast the result.
     */
    public Object getVideoMediaMetaFromAppMedia(AppMedia media);

    public JSONObject get7FeaturesFromAppMedia(AppMedia media);


    public Object saveAttach(long tid,
                             String uid,
                             String orgid,
                             List<TaskTransformMedia> medias,
                             String title);
}
