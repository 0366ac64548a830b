/*
 * Data access for TbBizProjectHistory entities, each lookup returning a single entity, found by
 * biz id, newXmbh, ywid, or xmbh with bslx.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TbBizProjectHistory;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TbBizProjectHistoryDao extends GiEntityDao<TbBizProjectHistory,String> {
    TbBizProjectHistory findByBiz(String bizId);

    TbBizProjectHistory findByNewId(String newXmbh);

    TbBizProjectHistory findByYwid(String ywid);
    TbBizProjectHistory findByXmbhAndBslx(String xmbh, String bslx);
}
