package com.garralin.landteam.landcloud.dao.ks;

import com.garralin.landteam.landcloud.model.ksdata.entity.KsCkqdata;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * (KsCkqdata)数据库访问层
 *
 */
public interface KsCkqdataDao extends GiEntityDao<KsCkqdata,String> {

}
