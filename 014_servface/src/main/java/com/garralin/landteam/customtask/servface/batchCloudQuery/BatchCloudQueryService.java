/*
 * Declares the batch cloud query contract: reading the BatchCloudQueryConfig, creating a
 * TaskRecord from a file name and user id, and starting a job from a TaskRecord, the type
 * createBatchTask returns.
 */
package com.garralin.landteam.customtask.servface.batchCloudQuery;

import com.garralin.landteam.customtask.batchCloudQuery.BatchCloudQueryConfig;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;

public interface BatchCloudQueryService {
    BatchCloudQueryConfig getConfig();
    /**
     * 根据任务名称和用户创建批量任务
     * @param fileName
     * @param userId
     * @return
     * */
    TaskRecord createBatchTask(String fileName, Long userId);

    void startJob(TaskRecord record);
}
