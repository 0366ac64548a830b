/*
 * MyBatis mapper for JcCaseInvestigation: the generic TkEntityMapper and Dao methods plus one
 * lookup by case id.
 */
package com.garralin.landteam.patrolclue.mapper.caselibrary;

import com.garralin.landteam.patrolclue.dao.caselibrary.JcCaseInvestigationDao;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseInvestigation;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

public interface JcCaseInvestigationMapper extends TkEntityMapper<JcCaseInvestigation,String>,JcCaseInvestigationDao {

    /**
     * Returns null if no row matches; several matching rows cause a MyBatis error.
     */
    JcCaseInvestigation selectByCaseId(String fAjid);
}
