/*
 * Registers the TskAssignRecordService implementation as a Spring bean, with
 * TskAssignRecordRepository injected for the task assign record operations of saving a record and
 * deleting one by id.
 */
package com.garralin.landteam.customtask.service.multitask;

import com.garralin.landteam.customtask.repository.task.TskAssignRecordRepository;
import com.garralin.landteam.customtask.servface.multitask.TskAssignRecordService;
import com.garralin.landteam.customtask.task.entity.TskAssignRecord;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TskAssignRecordServiceImpl implements TskAssignRecordService {

    @Autowired
    TskAssignRecordRepository tskAssignRecordRepository;


    @Override
    public TskAssignRecord save(TskAssignRecord tskAssignRecord) {
        return null;
    }

    @Override
    public void delTskAssign(String id) {

    }
}
