package com.garralin.landteam.onemap.dao;

import com.garralin.landteam.onemap.model.entity.Dict;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * 字典数据层的操作方法类
 */

public interface DictDao2 extends GiEntityDao<Dict, String> {
}
