/*
 * Data access for TbZhddZdzbtj statistics entities, adding no methods of its own.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.statistics.entity.TbZhddZdzbtj;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TbZhddZdzbtjDao extends GiEntityDao<TbZhddZdzbtj, String> {
}
