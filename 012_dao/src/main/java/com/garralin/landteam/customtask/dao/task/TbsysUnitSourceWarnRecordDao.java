/*
 * Repository for TbsysUnitSourceWarnRecord entities with String keys, filtering by orgName either
 * as a full list or as one Spring Data page chosen by the Pageable.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbsysUnitSourceWarnRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface TbsysUnitSourceWarnRecordDao extends GiEntityDao<TbsysUnitSourceWarnRecord,String> {
    List<TbsysUnitSourceWarnRecord> findByOrgName(String orgName);

    Page<TbsysUnitSourceWarnRecord> findUnitSourceWarnPage(String orgName, Pageable pageable);
}
