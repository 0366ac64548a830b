/*
 * Processes a single TaskRecord and lets any checked exception reach the caller.
 */
package com.garralin.landteam.landcloud.subcentertask.service;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;

public interface HandInTaskDbService {

    void analysisRecordAndSearchData(TaskRecord taskRecord) throws Exception;
}
