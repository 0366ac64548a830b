package com.garralin.landteam.customtask.service.task.impl;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.servface.task.ServiceDeployService;
import com.garralin.landteam.customtask.task.entity.MapServerServices;
import org.springframework.stereotype.Service;

/**
 * ServiceDeployService: deploying to the map server is not carried out yet (the map server is outside this code
 * base and has no stand-in), so every member throws UnsupportedOperationException.
 */
@Service
public class ServiceDeployServiceImpl implements ServiceDeployService {

    @Override
    public void registerAndDeploy(TaskRecord taskRecord) throws Exception {
        throw new UnsupportedOperationException("registerAndDeploy");
    }

    @Override
    public boolean startService(MapServerServices mapServerService) throws Exception {
        throw new UnsupportedOperationException("startService");
    }

    @Override
    public boolean stopService(MapServerServices mapServerService) throws Exception {
        throw new UnsupportedOperationException("stopService");
    }

}
