/*
 * Repository for TbsysUnitSourceConfigRecord entities with String keys, filtering by orgName and
 * userName as a full list or as a paged result.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbsysUnitSourceConfigRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface TbsysUnitSourceConfigRecordDao extends GiEntityDao<TbsysUnitSourceConfigRecord,String> {
     List<TbsysUnitSourceConfigRecord> findByOrgNameAndUserName(String orgName,String userName);

     Page<TbsysUnitSourceConfigRecord> findUnitSourceConfigPage(
             String orgName,
             String userName,
             Pageable pageable);

             /**
              * Same filter as findUnitSourceConfigPage plus a date passed as a String, so its
              * expected format is set by the query, not by the type.
              */
             Page<TbsysUnitSourceConfigRecord> findNowUnitSourceConfigPage(
                     String orgName,
                     String userName,
                     String date,
                     Pageable pageable);
}
