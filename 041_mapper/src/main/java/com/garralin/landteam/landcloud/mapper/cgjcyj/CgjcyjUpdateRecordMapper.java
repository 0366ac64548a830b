/*
 * Mapper for CgjcyjUpdateRecord rows keyed by String, adding a parameterless count query on top of
 * the generic entity operations.
 */
package com.garralin.landteam.landcloud.mapper.cgjcyj;

import com.garralin.landteam.landcloud.dao.cgjcyj.CgjcyjUpdateRecordDao;
import com.garralin.landteam.landcloud.model.cgjcyj.entity.CgjcyjUpdateRecord;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

public interface CgjcyjUpdateRecordMapper extends CgjcyjUpdateRecordDao, TkEntityMapper<CgjcyjUpdateRecord,String> {
    Integer getCount();
}
