/*
 * MyBatis mapper for JcClueJudge adding one single-row lookup by data id, null when nothing
 * matches.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueJudgeDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueJudge;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import org.springframework.stereotype.Repository;

@Repository
public interface JcClueJudgeMapper extends TkEntityMapper<JcClueJudge, String>, JcClueJudgeDao {

    JcClueJudge selectByDataId(String fId);
}
