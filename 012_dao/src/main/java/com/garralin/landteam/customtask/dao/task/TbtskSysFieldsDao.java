/*
 * Declares TbtskSysFields lookups by id list and an ordered full listing, and is marked as a
 * Spring @Repository component.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskSysFields;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface TbtskSysFieldsDao extends GiEntityDao<TbtskSysFields, String> {

    List<TbtskSysFields> findInIds(List<String> ids);

    /**
     * Returns only String values for the given ids, not whole entities.
     */
    List<String> getFeildNameByIds(List<String> ids);

    List<TbtskSysFields> findAllOrder();
}
