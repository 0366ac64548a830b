package com.garralin.landteam.landcloud.dao.ks;

import com.garralin.landteam.landcloud.model.ksdata.entity.KsMain;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * 矿山数据库访问层
 *
 */
public interface KsMainDao extends GiEntityDao<KsMain,String> {

}
