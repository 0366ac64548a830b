/*
 * Data access for TableFields records keyed by String ids, grouped under a related id, each field
 * carrying a sort value.
 */
package com.garralin.landteam.onemap.dao.table;

import com.garralin.landteam.onemap.model.entity.table.TableFields;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TableFieldsDao extends GiEntityDao<TableFields,String> {
    public void deleteByRelid(String relid);

    public TableFields queryByRelidAndName(String relid,String name);

    public List<TableFields> queryByRelid(String relid);

    /**
     * Takes the new sort value first and the field id second.
     */
    public Integer updateSortById(int sort ,String id);

    /**
     * Returns a boxed Integer for the highest sort under one related id.
     */
    public Integer getMaxSort(String relid);
}
