/*
 * Repository for SatisfactionRecord entities with String keys, adding one lookup that takes a
 * single date string.
 */
package com.garralin.landteam.customtask.dao.tsjy;

import com.garralin.landteam.customtask.tsjy.entity.SatisfactionRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface SatisfactionRecordDao extends GiEntityDao<SatisfactionRecord,String> {
    List<SatisfactionRecord> findByDateAnduserId(String date);
}
