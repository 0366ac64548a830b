/*
 * Adds a tbId lookup that returns a single TbLzgdjfCzxxFjyd, unlike TbCzxxCheckFjydDao, whose
 * getByTbId returns a list.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbLzgdjfCzxxFjyd;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TbLzgdjfCzxxFjydDao extends GiEntityDao<TbLzgdjfCzxxFjyd,String> {

    TbLzgdjfCzxxFjyd getByTbId(String tbId);

}
