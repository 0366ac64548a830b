/*
 * Reads an app user's inspection records by user alone, by creation-time window, or by an extra id
 * with paging, with int-returning counterparts over the same arguments.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbsysInspectionRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.sql.Timestamp;
import java.util.List;

public interface TbsysInspectionRecordDao extends GiEntityDao<TbsysInspectionRecord,String> {

    List<TbsysInspectionRecord> findByUserId(Long userId);

    List<TbsysInspectionRecord> findByUserIdAndCreateTimeBetween(Long appUserId, Timestamp timestampS, Timestamp timestampE);

    int findByUserIdAndCreateTimeBetweenCount(Long appUserId, Timestamp timestampS, Timestamp timestampE);

    int findByUserIdAndXsrwId(Long appUserId, String id);

    /**
     * Takes the same user and id arguments as findByUserIdAndXsrwId, which returns an int instead
     * of rows, and adds page and limit.
     */
    List<TbsysInspectionRecord> findByUserIdAndXsrwIdLimt(Long appUserId, String id, int page, int limit);
}
