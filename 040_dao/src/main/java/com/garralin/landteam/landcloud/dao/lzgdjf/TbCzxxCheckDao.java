/*
 * Adds to GiEntityDao a tbId lookup that returns a list of TbCzxxCheck, unlike TbLzgdjfCzxxDao,
 * whose getByTbId returns one entity.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbCzxxCheck;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbCzxxCheckDao extends GiEntityDao<TbCzxxCheck,String> {

    List<TbCzxxCheck> getByTbId(String tbId);

}
