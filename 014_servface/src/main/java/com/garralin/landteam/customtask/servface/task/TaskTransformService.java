/*
 * Data check and transform contract. checkData tests TaskTransformData entries against a Map of
 * String keys to String lists and returns a boolean. transform takes the same entry type with the
 * request, tid, user, role, task types and a remark, and returns a BaseObjectResponse.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.pub.entity.TaskTransformData;
import com.garralin.landteam.landcloud.common.dto.BaseObjectResponse;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 调查数据转换相关：数据检查与转换。
 */
public interface TaskTransformService {

    public boolean checkData(List<TaskTransformData> datas, Map<String, List<String>> folderFiles);

    public BaseObjectResponse transform(
            HttpServletRequest request,
            long tid,
            String user,
            String role,
            String taskTypeCode,
            String taskType,
            List<TaskTransformData> datas,
            String remark);
}
