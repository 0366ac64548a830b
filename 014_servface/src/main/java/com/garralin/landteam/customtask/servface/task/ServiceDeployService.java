/*
 * Deployment contract. registerAndDeploy works from a TaskRecord, while start and stop act on one
 * MapServerServices entry and report a boolean. All three may throw.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.task.entity.MapServerServices;

public interface ServiceDeployService {

    void registerAndDeploy(TaskRecord taskRecord) throws Exception;
    boolean startService(MapServerServices mapServerService) throws Exception;
    boolean stopService(MapServerServices mapServerService) throws Exception;
}
