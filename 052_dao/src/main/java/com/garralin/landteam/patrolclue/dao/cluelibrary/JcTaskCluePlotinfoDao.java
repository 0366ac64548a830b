/*
 * Adds a lookup that returns one plot record for a data id; unlike the judge DAO, its argument
 * carries no @Param.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcTaskCluePlotinfo;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * 图斑线索图斑信息(JcTaskCluePlotinfo)表数据库访问层
 *
 */
public interface JcTaskCluePlotinfoDao extends GiEntityDao<JcTaskCluePlotinfo,String> {
    JcTaskCluePlotinfo selectByDataId(String dataId);
}
