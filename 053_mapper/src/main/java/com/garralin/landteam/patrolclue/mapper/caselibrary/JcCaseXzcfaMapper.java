/*
 * MyBatis mapper for JcCaseXzcfa that lists and deletes a case's rows by case id.
 */
package com.garralin.landteam.patrolclue.mapper.caselibrary;

import com.garralin.landteam.patrolclue.dao.caselibrary.JcCaseXzcfaDao;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseXzcfa;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

public interface JcCaseXzcfaMapper extends TkEntityMapper<JcCaseXzcfa,String>,JcCaseXzcfaDao {
    /**
     * Returns the number of rows deleted.
     */
    int deleteByCaseId(String fAjid);

    List<JcCaseXzcfa> selectByCaseId(String fAjid);
}
