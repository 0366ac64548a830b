/*
 * Mapper for CffxTaskDetail rows keyed by String, adding a running count and a batch insert to the
 * generic TkEntityMapper operations.
 */
package com.garralin.landteam.landcloud.mapper.cffx;

import com.garralin.landteam.landcloud.dao.cffx.CffxTaskDetailDao;
import com.garralin.landteam.landcloud.model.cffx.entity.CffxTaskDetail;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CffxTaskDetailMapper extends CffxTaskDetailDao, TkEntityMapper<CffxTaskDetail, String> {
    Integer selectRunningCount();
    /**
     * The list is bound under the name list for the statement to iterate over.
     */
    int insertBatch(@Param("list") List<CffxTaskDetail> taskDetails);
}
