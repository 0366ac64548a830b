/*
 * Adds to GiEntityDao a lookup by tbId that returns a single TbLzgdjfCzxx rather than a list.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbLzgdjfCzxx;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TbLzgdjfCzxxDao extends GiEntityDao<TbLzgdjfCzxx,String> {

    TbLzgdjfCzxx getByTbId(String tbId);

}
