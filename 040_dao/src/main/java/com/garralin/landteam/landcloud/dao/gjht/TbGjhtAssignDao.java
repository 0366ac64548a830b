/*
 * Data-access contract for TbGjhtAssign entities keyed by String. It lists ids through
 * findNoAssignIds and returns one entity for a tbid through findLastUrl.
 */
package com.garralin.landteam.landcloud.dao.gjht;

import com.garralin.landteam.landcloud.model.giht.entity.TbGjhtAssign;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 国家调查图斑挂接图斑表
 */
public interface TbGjhtAssignDao extends GiEntityDao<TbGjhtAssign, String> {
    List<String> findNoAssignIds();
    TbGjhtAssign findLastUrl(String tbid);
}
