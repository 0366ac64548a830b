/*
 * Repository for TbsysSecurityRecord entities with String keys, adding one lookup of a user's
 * records ordered by time.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbsysSecurityRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * @Despriction  空间安全Dao
 */
public interface TbsysSecurityRecordDao extends GiEntityDao<TbsysSecurityRecord,String> {
    List<TbsysSecurityRecord> findByUserIdOrderByTime(String userId);
}
