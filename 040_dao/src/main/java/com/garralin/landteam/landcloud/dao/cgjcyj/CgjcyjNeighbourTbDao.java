/*
 * Data-access contract for CgjcyjNeighbourTb rows, whose key is the nested CgjcyjNeighbourTbPk
 * type. Its lookups take one id or a list of ids, always together with an operateType.
 */
package com.garralin.landteam.landcloud.dao.cgjcyj;

import com.garralin.landteam.landcloud.model.cgjcyj.entity.CgjcyjNeighbourTb;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface CgjcyjNeighbourTbDao extends GiEntityDao<CgjcyjNeighbourTb, CgjcyjNeighbourTb.CgjcyjNeighbourTbPk> {
    Integer batchInsert(List<CgjcyjNeighbourTb> lst);

    List<String> findTbbhsById(String id, String operateType);
    List<String> findTbbhsByIds(List<String> ids, String operateType);

    List<CgjcyjNeighbourTb> ListByIds(List<String> ids, String operateType);
}
