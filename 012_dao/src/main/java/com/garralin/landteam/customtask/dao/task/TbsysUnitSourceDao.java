/*
 * Repository for TbsysUnitSource entities with String keys, with list and paged lookups by orgName
 * and leader, plus lookups by orgId, by task and tbid, and by orgType with orgName.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbsysUnitSource;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface TbsysUnitSourceDao extends GiEntityDao<TbsysUnitSource,String> {
    List<TbsysUnitSource> findByOrgNameAndLeader(String orgName,String leader);

    /**
     * Declared to return a single entity, unlike the other lookups.
     */
    TbsysUnitSource findByOrgId(String orgId);

    Page<TbsysUnitSource> findUnitSourcePage(String orgName, String leader, Pageable pageable);

    List<TbsysUnitSource> findByTaskIdAndTbid(String taskId, String tbid);

    List<TbsysUnitSource> findByOrgTypeAndOrgName(String orgType, String orgName);
}
