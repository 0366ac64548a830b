/*
 * Declares two operations over one TaskRecord: a download run that reports a boolean and may
 * throw, and a void mock step.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;

public interface IDownloadService {

    // 数据下载
    boolean runDataDownload(TaskRecord taskRecord) throws Exception;

    void MockRedisRecord(TaskRecord taskRecord);
}
