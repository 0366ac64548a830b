/*
 * Declares one transform call that takes the servlet request, a primitive long userId and task and
 * table identifiers. It also takes a JSONArray of attachments and an attach path, and it returns a
 * BaseObjectResponse.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.alibaba.fastjson.JSONArray;
import com.garralin.landteam.landcloud.common.dto.BaseObjectResponse;

import javax.servlet.http.HttpServletRequest;

public interface MTaskAttachTransformService {
    public BaseObjectResponse transform(HttpServletRequest servletRequest,long userId,String fid,String taskId, String attached_table_name, String bclx, JSONArray attachments,String attach_path,String bz);
}
