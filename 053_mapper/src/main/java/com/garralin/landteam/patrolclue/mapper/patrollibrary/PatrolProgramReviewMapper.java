/*
 * Declares MyBatis queries for review records tied to patrol programs, on top of TkEntityMapper
 * and PatrolProgramReviewDao.
 */
package com.garralin.landteam.patrolclue.mapper.patrollibrary;

import com.garralin.landteam.patrolclue.dao.patrollibrary.PatrolProgramReviewDao;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolProgramReview;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

public interface PatrolProgramReviewMapper extends TkEntityMapper<PatrolProgramReview, String>, PatrolProgramReviewDao  {

    List<PatrolProgramReview> selectByProgramId(String id);

    /**
     * The int is the affected row count reported by MyBatis.
     */
    int batchDeleteByProgramIds(String[] ids);

    int batchDeleteByRelIds(String[] ids);

    PatrolProgramReview getLastReviewRecordByProgramId(String id);
}
