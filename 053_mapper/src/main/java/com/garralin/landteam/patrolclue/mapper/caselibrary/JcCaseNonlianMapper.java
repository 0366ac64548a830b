/*
 * MyBatis mapper for JcCaseNonlian adding one lookup by case id to the generic and Dao methods.
 */
package com.garralin.landteam.patrolclue.mapper.caselibrary;

import com.garralin.landteam.patrolclue.dao.caselibrary.JcCaseNonlianDao;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseNonlian;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

public interface JcCaseNonlianMapper extends TkEntityMapper<JcCaseNonlian,String>,JcCaseNonlianDao {
    JcCaseNonlian selectByCaseId(String fAjid);
}
