/*
 * Declares the mapper for JcCasePunishment records. Several can belong to one case id, so they are
 * listed and deleted per case.
 */
package com.garralin.landteam.patrolclue.dao.caselibrary;

import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCasePunishment;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface JcCasePunishmentDao extends GiEntityDao<JcCasePunishment, String> {
    int deleteByCaseId(String caseId);

    List<JcCasePunishment> selectByCaseId(String caseId);
}
