/*
 * Takes a TaskRecord and processes it, passing any checked exception on to the caller.
 */
package com.garralin.landteam.landcloud.subcentertask.service;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;

public interface PushTaskDbService {

    void analysisRecordAndSearchData(TaskRecord taskRecord) throws Exception;
}
