/*
 * Reads the field group view by system code, group code and table name, returning view rows
 * through two variants or field names alone.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskFieldGroupView;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskFieldsGroupViewDao extends GiEntityDao<TbtskFieldGroupView, String> {

    List<TbtskFieldGroupView> getTbtskFieldsBySysCodeAndGroupCode(String syscode, String groupcode,String tableName);

    List<TbtskFieldGroupView> getTbtskFieldsBySysCodeAndGroupCode2(String syscode, String groupcode,String tableName);

    List<String> getTbtskFieldsNameListBySysCodeAndGroupCode(String syscode, String groupcode,String tableName);
}
