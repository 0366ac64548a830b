/*
 * MyBatis mapper for JcTaskClueJudge rows that adds a lookup by dataId.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcTaskClueJudgeDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcTaskClueJudge;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcTaskClueJudgeMapper extends TkEntityMapper<JcTaskClueJudge, String>, JcTaskClueJudgeDao {
    /**
     * At most one row may match dataId, since MyBatis throws when there are several; no match
     * gives null.
     */
    JcTaskClueJudge selectByDataId(@Param("dataId") String dataId);

}
