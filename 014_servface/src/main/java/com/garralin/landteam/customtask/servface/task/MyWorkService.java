/*
 * Upload and save contract for one user. upload takes the raw HttpServletRequest, while upload1
 * takes an already-parsed MultipartFile array plus a tid. Both uploads return a JSONArray and may
 * throw.
 */
package com.garralin.landteam.customtask.servface.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.MultipartFile;

public interface MyWorkService {

    JSONArray upload(HttpServletRequest request, String userId, Integer type, JSONObject organization) throws Exception;

    JSONArray upload1(MultipartFile[] files, String userId, Integer type, String tid, JSONObject organization) throws Exception;

    Boolean saveZjdTsk(JSONObject model, String userId, String orgCode, JSONObject organization);

}
