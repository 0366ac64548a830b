/*
 * One transform entry point that takes the servlet request, a primitive long tid, user and role
 * strings, two task type fields, an attachment JSONArray, a rule and app_id, and answers with a
 * BaseObjectResponse.
 */
package com.garralin.landteam.customtask.servface.task;

import com.alibaba.fastjson.JSONArray;
import com.garralin.landteam.landcloud.common.dto.BaseObjectResponse;

import javax.servlet.http.HttpServletRequest;

public interface TaskAttachTransformService {

    public BaseObjectResponse transform(
            HttpServletRequest request,
            long tid,
            String user,
            String role,
            String taskTypeCode,
            String taskType,
            JSONArray attachs,
            String rule,
            String app_id);
}
