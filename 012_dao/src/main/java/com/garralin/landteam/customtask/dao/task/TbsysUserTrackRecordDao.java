/*
 * Reads a user's track records all at once, within a timestamp window, or within that window for
 * one extra id.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbsysUserTrackRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.sql.Timestamp;
import java.util.List;

public interface TbsysUserTrackRecordDao extends GiEntityDao<TbsysUserTrackRecord,String> {

    List<TbsysUserTrackRecord> findByUserId(Long appUserId);

    List<TbsysUserTrackRecord> findAllByUserIdAndCreateTime(Long appUserId, Timestamp timestampS, Timestamp timestampE);

    /**
     * Takes the same user and window bounds as the method above, plus the id as the last argument.
     */
    List<TbsysUserTrackRecord> findAllByUserIdAndCreateTimAndXsrwId(Long appUserId, Timestamp timestampS, Timestamp timestampE, String id);
}
