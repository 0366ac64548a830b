/*
 * Looks up TbJlwfTb rows through getByTbbh, whose one argument is declared as xzqdm, and through
 * getByIds for a list of ids.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbJlwfTb;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbJlwfTbDao extends GiEntityDao<TbJlwfTb,String> {

    List<TbJlwfTb> getByTbbh(String xzqdm);

    List<TbJlwfTb> getByIds(List<String> ids);
}
