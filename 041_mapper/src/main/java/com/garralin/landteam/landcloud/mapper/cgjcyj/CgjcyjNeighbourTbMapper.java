/*
 * Mapper for CgjcyjNeighbourTb rows whose key is the composite CgjcyjNeighbourTbPk type rather
 * than a single String, adding a batch insert and lookups scoped to a batchId.
 */
package com.garralin.landteam.landcloud.mapper.cgjcyj;

import com.garralin.landteam.landcloud.dao.cgjcyj.CgjcyjNeighbourTbDao;
import com.garralin.landteam.landcloud.model.cgjcyj.entity.CgjcyjNeighbourTb;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CgjcyjNeighbourTbMapper extends CgjcyjNeighbourTbDao,TkEntityMapper<CgjcyjNeighbourTb,CgjcyjNeighbourTb.CgjcyjNeighbourTbPk> {
    Integer batchInsert(@Param("list")List<CgjcyjNeighbourTb> list);

    /**
     * Each lookup filters by batchId as well as by the id or ids.
     */
    List<String> findTbbhsById(@Param("tbid") String tbid,@Param("batchId") String batchId);

    /**
     * The list forms bind the ids under the name list, so one call covers many ids instead of one
     * call per id.
     */
    List<String> findTbbhsByIds(@Param("list")List<String> ids,@Param("batchId") String batchId);

    List<CgjcyjNeighbourTb> ListByIds(@Param("list")List<String> ids,@Param("batchId") String batchId);
}
