/*
 * MyBatis mapper for JcCaseClosed with one extra lookup by case id.
 */
package com.garralin.landteam.patrolclue.mapper.caselibrary;

import com.garralin.landteam.patrolclue.dao.caselibrary.JcCaseClosedDao;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseClosed;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

public interface JcCaseClosedMapper extends TkEntityMapper<JcCaseClosed,String>,JcCaseClosedDao {
    /**
     * Returns one entity, null when nothing matches; more than one matching row makes MyBatis
     * throw.
     */
    JcCaseClosed selectByCaseId(String fAjid);
}
