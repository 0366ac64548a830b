/*
 * Declares the mapper for JcCaseLandinfo records. One case id can own several rows, so they are
 * listed and deleted together by case id.
 */
package com.garralin.landteam.patrolclue.dao.caselibrary;

import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseLandinfo;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface JcCaseLandinfoDao extends GiEntityDao<JcCaseLandinfo, String> {
    int deleteByCaseId(String caseId);

    List<JcCaseLandinfo> selectByCaseId(String caseId);
}
