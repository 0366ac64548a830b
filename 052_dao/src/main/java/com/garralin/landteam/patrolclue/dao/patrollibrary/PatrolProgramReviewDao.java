/*
 * Review rows of a program: a list by program, bulk deletes by program ids or relation ids, and a
 * single-record lookup for a program id.
 */
package com.garralin.landteam.patrolclue.dao.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolProgramReview;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface PatrolProgramReviewDao extends GiEntityDao<PatrolProgramReview,String> {

    List<PatrolProgramReview> selectByProgramId(String programId);

    public int batchDeleteByProgramIds(String[] programIds);

    public int batchDeleteByRelIds(String[] relIds);

    public PatrolProgramReview getLastReviewRecordByProgramId(String programId);
}
