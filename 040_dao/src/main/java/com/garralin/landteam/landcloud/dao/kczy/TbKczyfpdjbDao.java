/*
 * Declares String-keyed data access for TbKczyfpdjb records: fetch one by id, or fetch a filtered,
 * paged list with a matching count.
 */
package com.garralin.landteam.landcloud.dao.kczy;

import com.garralin.landteam.landcloud.model.kczy.entity.TbKczyfpdjb;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * (TbKczyfpdjb)表数据库访问层
 *
 */
public interface TbKczyfpdjbDao extends GiEntityDao<TbKczyfpdjb,String>{
    TbKczyfpdjb findTbKczyfpdjbById(String id);
    List<TbKczyfpdjb> findByParameter(String bdcdyh,String qdfs,String minId,Integer startIndex,Integer pageSize);
    /**
     * Takes the list query's filters, but without startIndex and pageSize, so it can report the
     * total for paging.
     */
    Long findCountByParameter(String bdcdyh,String qdfs,String minId);
}
