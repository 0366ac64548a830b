/*
 * Spring service bean for TbScheduleTargetService, with no methods or state of its own.
 */
package com.garralin.landteam.landcloud.service.customtask.task.impl;

import com.garralin.landteam.landcloud.servface.customtask.task.TbScheduleTargetService;

import org.springframework.stereotype.Service;

@Service
public class TbScheduleTargetServiceImpl implements TbScheduleTargetService {

}
