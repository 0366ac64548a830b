/*
 * MyBatis mapper for JcTaskClueLandinfo rows that adds a delete and a list query, both keyed by
 * dataId.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcTaskClueLandinfoDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcTaskClueLandinfo;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcTaskClueLandinfoMapper extends TkEntityMapper<JcTaskClueLandinfo, String>, JcTaskClueLandinfoDao {
    /**
     * The int result is the affected-row count, which is zero when no row matched dataId.
     */
    int deleteByDataId(@Param("dataId") String dataId);

    List<JcTaskClueLandinfo> selectByDataId(@Param("dataId") String dataId);
}
