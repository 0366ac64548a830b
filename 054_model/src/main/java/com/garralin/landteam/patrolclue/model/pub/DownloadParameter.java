package com.garralin.landteam.patrolclue.model.pub;

/**
 * 下载参数: the download record, the task and the user a packing job runs for.
 */
public class DownloadParameter {

    private String recordId;

    private String taskId;

    private Long userId;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
