/*
 * Land-info rows are grouped under a data id, which both extra methods bind as dataId to list or
 * delete the whole group.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcTaskClueLandinfo;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 地矿类线索地块信息(JcTaskClueLandinfo)表数据库访问层
 *
 */
public interface JcTaskClueLandinfoDao extends GiEntityDao<JcTaskClueLandinfo,String> {

    int deleteByDataId(@Param("dataId")String dataId);

    List<JcTaskClueLandinfo> selectByDataId(@Param("dataId") String dataId);
}
