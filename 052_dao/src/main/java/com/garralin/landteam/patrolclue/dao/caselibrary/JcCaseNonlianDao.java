/*
 * Declares the mapper for JcCaseNonlian records with String keys, adding a single-record lookup by
 * case id.
 */
package com.garralin.landteam.patrolclue.dao.caselibrary;

import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseNonlian;
import com.gw.base.gpa.dao.GiEntityDao;

public interface JcCaseNonlianDao extends GiEntityDao<JcCaseNonlian, String> {

    JcCaseNonlian selectByCaseId(String caseId);
}
