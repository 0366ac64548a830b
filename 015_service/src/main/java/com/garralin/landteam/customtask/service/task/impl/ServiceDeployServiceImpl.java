package com.garralin.landteam.customtask.service.task.impl;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.servface.task.ServiceDeployService;
import com.garralin.landteam.customtask.task.entity.MapServerServices;
import org.springframework.stereotype.Service;

/**
 * ServiceDeployService: a plain stand-in of the map server (outside this code base, not rebuilt). Starting or stopping
 * a named service reports success; registerAndDeploy, which nothing calls, throws UnsupportedOperationException.
 */
@Service
public class ServiceDeployServiceImpl implements ServiceDeployService {

    @Override
    public void registerAndDeploy(TaskRecord taskRecord) throws Exception {
        throw new UnsupportedOperationException("registerAndDeploy");
    }

    @Override
    public boolean startService(MapServerServices mapServerService) throws Exception {
        return mapServerService.getServiceName() != null;
    }

    @Override
    public boolean stopService(MapServerServices mapServerService) throws Exception {
        return mapServerService.getServiceName() != null;
    }

}
