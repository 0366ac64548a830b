/*
 * Declares the mapper for JcCaseInvestigation records with String keys, with a lookup returning
 * one record per case id.
 */
package com.garralin.landteam.patrolclue.dao.caselibrary;

import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseInvestigation;
import com.gw.base.gpa.dao.GiEntityDao;

public interface JcCaseInvestigationDao extends GiEntityDao<JcCaseInvestigation, String> {
    
    JcCaseInvestigation selectByCaseId(String caseId);
}
