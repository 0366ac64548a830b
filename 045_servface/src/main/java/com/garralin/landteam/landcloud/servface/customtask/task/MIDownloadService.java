/*
 * Declares two download runs on a TaskRecord, both returning boolean and declaring throws
 * Exception.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;

public interface MIDownloadService {
	boolean runDataDownload(TaskRecord task) throws Exception;
	boolean runDataDownloadByWpzf(TaskRecord task)throws Exception;


	//动态清空taskrecord
	void MockRedisRecord(TaskRecord taskDef);
}
