/*
 * Data access for ViewFxyj statistics rows, listed for a time window passed as start and end
 * strings.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.statistics.entity.ViewFxyj;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface ViewFxyjDao extends GiEntityDao<ViewFxyj, String> {
    List<ViewFxyj> getViewListByTime(String startTime, String endTime);
}
