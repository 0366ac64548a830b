/*
 * Declares the mapper for JcCaseTrial records with String keys, adding a single-record lookup by
 * case id.
 */
package com.garralin.landteam.patrolclue.dao.caselibrary;

import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseTrial;
import com.gw.base.gpa.dao.GiEntityDao;

public interface JcCaseTrialDao extends GiEntityDao<JcCaseTrial, String> {
    JcCaseTrial selectByCaseId(String caseId);

}
