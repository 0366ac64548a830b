/*
 * Data-access contract for TbGjhtThInfo entities keyed by String, queried either by a list of
 * tbbsms or by the tbbh, xzqdm and sjbh triple.
 */
package com.garralin.landteam.landcloud.dao.gjht;

import com.garralin.landteam.landcloud.model.giht.entity.TbGjhtThInfo;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 国家调查图斑挂接统合表
 */
public interface TbGjhtThInfoDao extends GiEntityDao<TbGjhtThInfo, String> {
    List<TbGjhtThInfo> queryByTbbsms(List<String> tbbsms);
    List<TbGjhtThInfo> queryByParams(String tbbh, String xzqdm, String sjbh);
}
