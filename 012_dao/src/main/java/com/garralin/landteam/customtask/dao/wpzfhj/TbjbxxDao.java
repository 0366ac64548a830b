package com.garralin.landteam.customtask.dao.wpzfhj;

import com.garralin.landteam.customtask.entity.Tbjbxx;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * @description: 图斑基本信息表DAO接口类
 **/
public interface TbjbxxDao extends GiEntityDao<Tbjbxx, String> {


}
