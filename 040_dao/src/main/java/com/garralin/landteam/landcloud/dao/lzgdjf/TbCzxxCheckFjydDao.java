/*
 * Adds to GiEntityDao a list lookup of TbCzxxCheckFjyd by tbId and a status query for a tbId.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbCzxxCheckFjyd;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbCzxxCheckFjydDao extends GiEntityDao<TbCzxxCheckFjyd,String> {

    List<TbCzxxCheckFjyd> getByTbId(String tbId);

    /**
     * The status argument is a primitive long and cannot be null, but the boxed Long result type
     * allows null, so check the result before unboxing it.
     */
    Long getStatusByTbId(String tbId, long status);

}
