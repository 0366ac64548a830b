/*
 * Declares String-keyed data access for TbJqsbdjb records: fetch one by id, or fetch a filtered,
 * paged list with a matching count.
 */
package com.garralin.landteam.landcloud.dao.kczy;

import com.garralin.landteam.landcloud.model.kczy.entity.TbJqsbdjb;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * (TbJqsbdjb)表数据库访问层
 *
 */
public interface TbJqsbdjbDao extends GiEntityDao<TbJqsbdjb,String>{
    TbJqsbdjb findTbJqsbdjbById(String id);
    List<TbJqsbdjb> findByParameter(String bdcdyh,String tdzh,String qx,String minId,Integer startIndex,Integer pageSize);
    /**
     * Takes the list query's filters, but without startIndex and pageSize, so it can report the
     * total for paging.
     */
    Long findCountByParameter(String bdcdyh,String tdzh,String qx,String minId);
}
