/*
 * Declares media import by table name, a time-bounded media fetch that returns a fastjson
 * JSONArray, linking a media id to an attach id with a source, a source prefix, and temporary URLs
 * for a list of ids.
 */
package com.garralin.landteam.landcloud.servface.other;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.List;

public interface ImportOtherDataService {

    void saveJAMediaData(String tableName) throws Exception;

    JSONArray getTbMediaData(String tableName, String startTime, String endTime) throws Exception;

    JSONObject attachMedia(String mediaId, String attachId, String mediaSource);

    String getMediaSourcePrefix();

    List<String> getTempUrl(List<String> ids) throws IOException;
}
