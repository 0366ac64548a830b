package com.garralin.landteam.onemap.dao;

import com.garralin.landteam.onemap.model.entity.Dict2Values2;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * 字典值数据层的操作方法类
 */

public interface Dict2ValuesDao2 extends GiEntityDao<Dict2Values2, String> {
}
