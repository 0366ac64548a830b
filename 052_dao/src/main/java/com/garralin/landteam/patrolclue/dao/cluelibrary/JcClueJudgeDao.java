/*
 * Declares the mapper for JcClueJudge records. Its single-record lookup takes an argument named
 * clueId as the data id.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueJudge;
import com.gw.base.gpa.dao.GiEntityDao;

public interface JcClueJudgeDao extends GiEntityDao<JcClueJudge, String> {

    JcClueJudge selectByDataId(String clueId);

}
