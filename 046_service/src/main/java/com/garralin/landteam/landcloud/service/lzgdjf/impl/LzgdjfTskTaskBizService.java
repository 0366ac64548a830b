/*
 * Counts the assignment records that give task bizId to a user, passing the user id as a string; a
 * null userId throws NullPointerException, and each call runs in a transaction rolled back on any
 * exception.
 */
package com.garralin.landteam.landcloud.service.lzgdjf.impl;

import com.garralin.landteam.customtask.repository.task.TskAssignRecordRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class LzgdjfTskTaskBizService {

    @Autowired
    TskAssignRecordRepository tskAssignRecordRepository;

    public Integer queryAsnCount(String bizId, Long userId){
        return tskAssignRecordRepository.countByAssigntoAndTaskId(userId.toString(), bizId);
    }
}
