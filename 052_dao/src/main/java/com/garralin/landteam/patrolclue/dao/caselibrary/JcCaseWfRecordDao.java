/*
 * Declares the mapper for JcWfRecord rows with String keys. It adds an explicit save entry point
 * beside the inherited operations.
 */
package com.garralin.landteam.patrolclue.dao.caselibrary;

import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcWfRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface JcCaseWfRecordDao extends GiEntityDao<JcWfRecord, String> {

    /**
     * 保存全量跟踪记录
     *
     * @param record
     */
    void saveCaseRecord(JcWfRecord record);

    List<JcWfRecord> getJcRecordListByFwId(@Param("fWfId") String fWfId);

}
