/*
 * Declares String-keyed data access for TbZdrydjb records: fetch one by id, or fetch a filtered,
 * paged list with a matching count.
 */
package com.garralin.landteam.landcloud.dao.kczy;

import com.garralin.landteam.landcloud.model.kczy.entity.TbZdrydjb;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * (TbZdrydjb)表数据库访问层
 *
 */
public interface TbZdrydjbDao extends GiEntityDao<TbZdrydjb,String>{
    TbZdrydjb findTbZdrydjbById(String id);
    List<TbZdrydjb> findByParameter(String bdcdyh,String fwzt,String minId,Integer startIndex,Integer pageSize);
    /**
     * Takes the list query's filters, but without the paging arguments, to report the total.
     */
    Long findCountByParameter(String bdcdyh,String fwzt, String minId);
}
