/*
 * MyBatis mapper for JcCaseTrial with one single-result lookup by case id, null when absent.
 */
package com.garralin.landteam.patrolclue.mapper.caselibrary;

import com.garralin.landteam.patrolclue.dao.caselibrary.JcCaseTrialDao;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseTrial;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

public interface JcCaseTrialMapper extends TkEntityMapper<JcCaseTrial,String>,JcCaseTrialDao {

    JcCaseTrial selectByCaseId(String fAjid);
}
