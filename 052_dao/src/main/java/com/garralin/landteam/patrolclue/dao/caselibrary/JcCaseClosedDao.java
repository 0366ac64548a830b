/*
 * Declares the mapper for JcCaseClosed records with String keys, adding a lookup of the single
 * record for a case id.
 */
package com.garralin.landteam.patrolclue.dao.caselibrary;

import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseClosed;
import com.gw.base.gpa.dao.GiEntityDao;

public interface JcCaseClosedDao extends GiEntityDao<JcCaseClosed, String> {
    /**
     *根据案件id返回结案报告
     * @param caseId
     * @return
     */
    JcCaseClosed selectByCaseId(String caseId);
}
