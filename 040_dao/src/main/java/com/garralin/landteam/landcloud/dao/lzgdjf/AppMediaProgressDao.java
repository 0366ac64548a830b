/*
 * Data-access contract for AppMediaProgress entities keyed by String, with one list lookup by gid.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.AppMediaProgress;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface AppMediaProgressDao extends GiEntityDao<AppMediaProgress, String> {
    List<AppMediaProgress> queryByGid(String gid);
}
