/*
 * MyBatis mapper for JcCaseLian with a single-result lookup by case id, where null means no match.
 */
package com.garralin.landteam.patrolclue.mapper.caselibrary;

import com.garralin.landteam.patrolclue.dao.caselibrary.JcCaseLianDao;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseLian;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

public interface JcCaseLianMapper extends TkEntityMapper<JcCaseLian,String>,JcCaseLianDao {

    JcCaseLian selectByCaseId(String fAjid);
}
