/*
 * Data access for TableD entities keyed by String ids, declaring nothing beyond the inherited
 * GiEntityDao methods.
 */
package com.garralin.landteam.onemap.dao.table;

import com.garralin.landteam.onemap.model.entity.table.TableD;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TableDao extends GiEntityDao<TableD,String> {
}
