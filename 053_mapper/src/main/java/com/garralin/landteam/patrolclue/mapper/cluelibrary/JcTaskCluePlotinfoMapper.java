/*
 * Mapper for JcTaskCluePlotinfo rows that adds a single lookup by dataId.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcTaskCluePlotinfoDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcTaskCluePlotinfo;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import org.springframework.stereotype.Repository;

@Repository
public interface JcTaskCluePlotinfoMapper extends TkEntityMapper<JcTaskCluePlotinfo, String>, JcTaskCluePlotinfoDao{

    JcTaskCluePlotinfo selectByDataId(String dataId);
}
