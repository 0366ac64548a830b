/*
 * Builds, for one AppMedia, a JSON object holding seven of its capture values, copied straight
 * from the media's getters without any conversion.
 */
package com.garralin.landteam.customtask.service.task.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskTransformData;
import com.garralin.landteam.customtask.pub.entity.TaskTransformMedia;
import com.garralin.landteam.customtask.pub.entity.TaskTransformMediaMetaImg;
import com.garralin.landteam.customtask.servface.task.TaskTransMediaService;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * The media metadata of the export packages (ResultInfo.mediaMeta of photos and osgb models): the
 * seven shooting elements of a medium as the app stored them, under the medium's own field names.
 * The members no caller uses throw UnsupportedOperationException.
 */
@Service
public class TaskTransMediaServiceImpl implements TaskTransMediaService {

    @Override
    public JSONObject get7FeaturesFromAppMedia(AppMedia media) {
        // new JSONObject(true) makes fastjson keep insertion order (a LinkedHashMap underneath).
        // The keys therefore serialize as lon, lat, azimuth, pitch, roll, psgd, time, the order of
        // the puts below.
        JSONObject features = new JSONObject(true);
        // A null media fails here with a NullPointerException at the first getter. Values are
        // stored exactly as the getters return them, with no rounding or unit change. A null value
        // becomes a null entry, which fastjson leaves out when writing JSON by default.
        features.put("lon", media.getLon());
        features.put("lat", media.getLat());
        features.put("azimuth", media.getAzimuth());
        features.put("pitch", media.getPitch());
        features.put("roll", media.getRoll());
        // psgd is written under its own name, uninterpreted.
        features.put("psgd", media.getPsgd());
        // time keeps the getter's type, so consumers see whatever form AppMedia holds rather than
        // a formatted string.
        features.put("time", media.getTime());
        return features;
    }

    @Override
    public TaskTransformMediaMetaImg getTaskTransMetaImgFromJson(JSONObject json) {
        throw new UnsupportedOperationException("getTaskTransMetaImgFromJson");
    }

    @Override
    public TaskTransformData convertToTaskTransDataFromJson(Object json) {
        throw new UnsupportedOperationException("convertToTaskTransDataFromJson");
    }

    @Override
    public TaskTransformMedia convertTaskTransMediaFromJson(JSONObject json) {
        throw new UnsupportedOperationException("convertTaskTransMediaFromJson");
    }

    @Override
    public TaskTransformMedia convertAppMediaToTaskTranMedia(AppMedia media) {
        throw new UnsupportedOperationException("convertAppMediaToTaskTranMedia");
    }

    @Override
    public Object getVideoMediaMetaFromAppMedia(AppMedia media) {
        throw new UnsupportedOperationException("getVideoMediaMetaFromAppMedia");
    }

    @Override
    public Object saveAttach(long tid, String uid, String orgid, List<TaskTransformMedia> medias, String title) {
        throw new UnsupportedOperationException("saveAttach");
    }
}
