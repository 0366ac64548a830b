/*
 * Declares String-keyed data access for TbSkcyrydjb records: fetch one by id, or fetch a filtered,
 * paged list with a matching count.
 */
package com.garralin.landteam.landcloud.dao.kczy;

import com.garralin.landteam.landcloud.model.kczy.entity.TbSkcyrydjb;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * (TbSkcyrydjb)表数据库访问层
 *
 */
public interface TbSkcyrydjbDao extends GiEntityDao<TbSkcyrydjb,String>{
    TbSkcyrydjb findTbSkcyrydjbById(String id);
    List<TbSkcyrydjb> findByParameter(String bdcdyh,String fwzt,String minId,Integer startIndex,Integer pageSize);
    /**
     * Takes the list query's filters, but without startIndex and pageSize, so it can report the
     * total for paging.
     */
    Long findCountByParameter(String bdcdyh,String fwzt,String minId);
}
