/*
 * Saves task assignment records and deletes one by primary key through TskAssignRecordRepository;
 * save returns whatever the repository returns, and nothing else happens around either call.
 */
package com.garralin.landteam.landcloud.service.customtask.task;

import com.garralin.landteam.customtask.repository.task.TskAssignRecordRepository;
import com.garralin.landteam.customtask.task.entity.TskAssignRecord;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MTskAssignRecordService {


    @Autowired
    TskAssignRecordRepository  tskAssignRecordRepository;


    public TskAssignRecord save(TskAssignRecord tskAssignRecord){
        return tskAssignRecordRepository.save(tskAssignRecord);
    }


    public void delTskAssign(String id){
        tskAssignRecordRepository.gwDeleteByPK(id);
    }
}
