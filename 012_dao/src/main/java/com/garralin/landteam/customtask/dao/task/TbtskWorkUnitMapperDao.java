/*
 * Repository for TbtskWorkUnit with String keys that filters one task's work units by userId and a
 * regionList, returned either as a full list or as a GiPager page described by a GiPageParam.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskWorkUnit;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskWorkUnitMapperDao extends GiEntityDao<TbtskWorkUnit, String> {

    List<TbtskWorkUnit> searchTaskAndAreasList(String taskId, String userId, List<String> regionList);

    GiPager<TbtskWorkUnit> searchTaskAndAreasListPage(String taskId, String userId, List<String> regionList, GiPageParam pageCondition);

    List<TbtskWorkUnit> findTaskAndAreasList(String taskId, String userId, List<String> regionList);
}
