/*
 * Reads an app user's sign records within a timestamp window or for a given id; each of these has
 * a variant that returns an int over the same arguments.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbsysSignRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.sql.Timestamp;
import java.util.List;

public interface TbsysSignRecordDao extends GiEntityDao<TbsysSignRecord,String> {

    List<TbsysSignRecord> findByUserIdAndCreateTimeBetween(Long appUserId,Timestamp timestampS,Timestamp timestampE);

    List<TbsysSignRecord> getByUserIdAndXsrwId(Long userId, String id);

    int findByUserIdAndCreateTimeBetweenCount(Long appUserId, Timestamp timestampS, Timestamp timestampE);

    int findByUserIdAndXsrwId(Long appUserId, String id);
}
