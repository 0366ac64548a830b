/*
 * MyBatis mapper for JcClueSplitMap rows that adds a list query and a delete, both keyed by
 * programmeId.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueSplitMapDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSplitMap;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcClueSplitMapMapper extends TkEntityMapper<JcClueSplitMap, String>, JcClueSplitMapDao {
    List<JcClueSplitMap> selectByProgrammeId(@Param("programmeId")String programmeId);

    /**
     * Returns void, so a caller cannot tell from it whether any row was removed.
     */
    void delByProgrammeId(@Param("programmeId")String programmeId);
}
