/*
 * Declares the mapper for JcCaseXzcfa records, of which one case id can hold several, so they are
 * listed and deleted per case.
 */
package com.garralin.landteam.patrolclue.dao.caselibrary;

import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseXzcfa;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface JcCaseXzcfaDao extends GiEntityDao<JcCaseXzcfa, String> {
    
    int deleteByCaseId(String caseId);

    List<JcCaseXzcfa> selectByCaseId(String caseId);
}
