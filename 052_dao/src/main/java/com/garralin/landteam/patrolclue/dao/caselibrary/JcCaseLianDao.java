/*
 * Declares the mapper for JcCaseLian records with String keys, plus a single-record lookup by case
 * id.
 */
package com.garralin.landteam.patrolclue.dao.caselibrary;

import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseLian;
import com.gw.base.gpa.dao.GiEntityDao;

public interface JcCaseLianDao extends GiEntityDao<JcCaseLian, String> {
    JcCaseLian selectByCaseId(String caseId);
}
