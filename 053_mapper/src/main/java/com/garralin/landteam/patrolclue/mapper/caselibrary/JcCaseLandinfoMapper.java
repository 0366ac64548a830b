/*
 * MyBatis mapper for JcCaseLandinfo that can list and delete all rows of one case by case id.
 */
package com.garralin.landteam.patrolclue.mapper.caselibrary;

import com.garralin.landteam.patrolclue.dao.caselibrary.JcCaseLandinfoDao;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseLandinfo;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

public interface JcCaseLandinfoMapper extends TkEntityMapper<JcCaseLandinfo,String>,JcCaseLandinfoDao {
    /**
     * Returns the affected row count, 0 when the case has no rows.
     */
    int deleteByCaseId(String fAjid);

    List<JcCaseLandinfo> selectByCaseId(String fAjid);
}
