/*
 * Data-access contract for CgjcyjUpdateRecord entities keyed by String, plus a parameterless
 * getCount that returns an Integer.
 */
package com.garralin.landteam.landcloud.dao.cgjcyj;

import com.garralin.landteam.landcloud.model.cgjcyj.entity.CgjcyjUpdateRecord;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * 更新历史记录
 */
public interface CgjcyjUpdateRecordDao extends GiEntityDao<CgjcyjUpdateRecord, String> {
    Integer getCount();
}
