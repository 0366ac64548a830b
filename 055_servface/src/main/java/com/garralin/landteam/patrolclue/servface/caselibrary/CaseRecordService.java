/*
 * Declares saving one JcWfRecord and listing the JcWfRecord entries that share a single string id.
 */
package com.garralin.landteam.patrolclue.servface.caselibrary;

import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcWfRecord;

import java.util.List;

public interface CaseRecordService {
    void saveCaseRecord(JcWfRecord wfRecord);
    List<JcWfRecord> getJcRecordListByFwId(String fxWjId);
}
