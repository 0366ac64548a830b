/*
 * Reads transfer records for one source id and clue id, either as a list or as a count.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTransactRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 转办信息表(JcClueTransactRecord)表数据库访问层
 *
 */
public interface JcClueTransactRecordDao extends GiEntityDao<JcClueTransactRecord,String> {

    List<JcClueTransactRecord> findBySourceIdAndClueId(String sourceId, String clueId);

    /**
     * The result is a boxed Integer, so callers that unbox it must handle null.
     */
    Integer countBySourceIdAndClueId(String sourceId, String clueId);
}
