/*
 * Spring service that wires a task mapper, a JdbcTemplate and the system config service for patrol
 * plan tasks. Its one method, queryNotEndTask, returns null and uses none of them.
 */
package com.garralin.landteam.patrolclue.service.patrollibrary.impl;

import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanTaskMapper;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanTask;
import com.garralin.landteam.patrolclue.servface.patrollibrary.PatrolPlanTaskService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class PatrolPlanTaskServiceImpl implements PatrolPlanTaskService {
    @Autowired
    PatrolPlanTaskMapper patrolPlanTaskMapper;

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    SysConfigService sysConfigService;

    public List<PatrolPlanTask> queryNotEndTask() {
        return null;
    }


}
