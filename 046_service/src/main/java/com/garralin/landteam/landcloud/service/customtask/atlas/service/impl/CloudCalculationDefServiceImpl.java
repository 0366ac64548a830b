/*
 * Spring service implementing CloudCalculationDefService in a transaction that rolls back on any
 * Exception; as written, createTask and queryCalculationStatus return null and start does no work,
 * so callers must handle null results.
 */
package com.garralin.landteam.landcloud.service.customtask.atlas.service.impl;

import com.garralin.landteam.landcloud.service.customtask.atlas.service.CloudCalculationDefService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class CloudCalculationDefServiceImpl implements CloudCalculationDefService {
    private static GiLoger logger = GwLoger.getLoger(CloudCalculationDefServiceImpl.class);

    @Override
    public List<String> createTask(String definitionId) {
        return null;
    }

    @Override
    public void start(String id) {
    }

    @Override
    public Integer queryCalculationStatus(String calcutionId) {
        return null;
    }
}
