/*
 * MyBatis mapper for JcWfRecord that saves one record and lists records by fWfId.
 */
package com.garralin.landteam.patrolclue.mapper.caselibrary;

import com.garralin.landteam.patrolclue.dao.caselibrary.JcCaseWfRecordDao;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcWfRecord;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface JcCaseWfRecordMapper extends TkEntityMapper<JcWfRecord,String>,JcCaseWfRecordDao {
    /**
     * With a single unannotated argument, the SQL refers to the record's properties by bare name.
     */
    void saveCaseRecord(JcWfRecord tcCaseInfoRecord);

    List<JcWfRecord> getJcRecordListByFwId(@Param("fWfId")String fWfId);
}
