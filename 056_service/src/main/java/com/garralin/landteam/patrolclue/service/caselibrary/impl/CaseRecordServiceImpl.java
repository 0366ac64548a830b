/*
 * Stores workflow records and lists a workflow's records, passing each call straight to
 * JcCaseWfRecordMapper.
 */
package com.garralin.landteam.patrolclue.service.caselibrary.impl;

import com.garralin.landteam.patrolclue.mapper.caselibrary.JcCaseWfRecordMapper;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcWfRecord;
import com.garralin.landteam.patrolclue.servface.caselibrary.CaseRecordService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CaseRecordServiceImpl implements CaseRecordService {

    @Autowired
    JcCaseWfRecordMapper jcCaseWfRecordMapper;

    @Override
    public void saveCaseRecord(JcWfRecord jcWfRecord) {
        jcCaseWfRecordMapper.saveCaseRecord(jcWfRecord);
    }

    /**
     * Fetches every record whose workflow id matches fWfId, in the mapper's order.
     */
    @Override
    public List<JcWfRecord> getJcRecordListByFwId(String fWfId) {
        return jcCaseWfRecordMapper.getJcRecordListByFwId(fWfId);
    }
}
