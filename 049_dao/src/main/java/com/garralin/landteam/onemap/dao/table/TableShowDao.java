/*
 * Data access for TableShow records keyed by String ids, with batch fetch and batch delete over a
 * list of ids.
 */
package com.garralin.landteam.onemap.dao.table;

import com.garralin.landteam.onemap.model.entity.table.TableShow;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TableShowDao extends GiEntityDao<TableShow,String> {

    List<TableShow> getShows(List<String> ids);

    void deleteByids(List<String> ids);
}
