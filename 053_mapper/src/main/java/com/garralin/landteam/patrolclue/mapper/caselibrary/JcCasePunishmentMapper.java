/*
 * MyBatis mapper for JcCasePunishment with list and delete operations keyed by case id.
 */
package com.garralin.landteam.patrolclue.mapper.caselibrary;

import com.garralin.landteam.patrolclue.dao.caselibrary.JcCasePunishmentDao;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCasePunishment;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

public interface JcCasePunishmentMapper extends TkEntityMapper<JcCasePunishment,String>,JcCasePunishmentDao {

    /**
     * Returns how many rows were removed, 0 when none match.
     */
    int deleteByCaseId(String fAjid);

    List<JcCasePunishment> selectByCaseId(String fAjid);
}
