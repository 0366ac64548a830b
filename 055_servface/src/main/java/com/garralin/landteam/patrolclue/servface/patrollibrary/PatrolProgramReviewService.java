/*
 * Declares how to read one patrol program's reviews as a list of key-value maps and how to record
 * a new review entity.
 */
package com.garralin.landteam.patrolclue.servface.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolProgramReview;

import java.util.List;
import java.util.Map;

public interface PatrolProgramReviewService {
    List<Map<String, Object>> getReviewListByProgramId(String patrolProgramId);

    void create(PatrolProgramReview patrolProgramReview);
}
