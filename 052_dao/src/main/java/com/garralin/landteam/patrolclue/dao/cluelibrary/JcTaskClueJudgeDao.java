/*
 * Adds a single-row lookup by data id to the generic String-keyed entity operations for judge
 * records.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcTaskClueJudge;
import com.gw.base.gpa.dao.GiEntityDao;

import org.apache.ibatis.annotations.Param;

/**
 * 线索核实研判记录表(JcTaskClueJudge)表数据库访问层
 *
 */
public interface JcTaskClueJudgeDao extends GiEntityDao<JcTaskClueJudge,String> {
    /**
     * Returns one object, so the backing select must yield at most one row for each dataId.
     */
    JcTaskClueJudge selectByDataId(@Param("dataId") String dataId);
}
