/*
 * Declares String-keyed data access for TbSkgldzgbdjb records: fetch one by id, or fetch a paged
 * list filtered on four fields with a matching count.
 */
package com.garralin.landteam.landcloud.dao.kczy;

import com.garralin.landteam.landcloud.model.kczy.entity.TbSkgldzgbdjb;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * (TbSkgldzgbdjb)表数据库访问层
 *
 */
public interface TbSkgldzgbdjbDao extends GiEntityDao<TbSkgldzgbdjb,String>{
    TbSkgldzgbdjb findTbSkgldzgbdjbById(String id);
    List<TbSkgldzgbdjb> findByParameter(String bdcdyh,String qdfs,String cdflbs,String minId,Integer startIndex,Integer pageSize);
    /**
     * Takes the list query's filters, but without startIndex and pageSize, so it can report the
     * total for paging.
     */
    Long findCountByParameter(String bdcdyh,String qdfs,String cdflbs,String minId);
}
