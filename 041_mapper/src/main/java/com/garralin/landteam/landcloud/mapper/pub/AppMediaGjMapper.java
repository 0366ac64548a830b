/*
 * Mapper for AppMediaGj rows keyed by String, adding only a batch insert whose list is bound under
 * the name list for the statement.
 */
package com.garralin.landteam.landcloud.mapper.pub;

import com.garralin.landteam.landcloud.dao.pub.AppMediaGjDao;
import com.garralin.landteam.landcloud.model.pub.entity.AppMediaGj;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AppMediaGjMapper extends AppMediaGjDao, TkEntityMapper<AppMediaGj, String> {
    Integer batchInsert(@Param("list")List<AppMediaGj> list);

}
