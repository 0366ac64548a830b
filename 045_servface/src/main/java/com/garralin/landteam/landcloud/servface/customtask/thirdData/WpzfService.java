/*
 * Declares a contract for sending a list of task ids, plus two rejection overloads: one from an
 * approval record, one from four strings.
 */
package com.garralin.landteam.landcloud.servface.customtask.thirdData;

import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;

import java.util.List;

public interface WpzfService {
    /**
     *上报数据
     */
    void sendTask(List<String> taskIds) throws  Exception;

    void pushWpzfReject(TbtskApproveRecord taskBiz);

    void pushWpzfReject(String taskId, String projectId, String stage, String rejectReason);
}
