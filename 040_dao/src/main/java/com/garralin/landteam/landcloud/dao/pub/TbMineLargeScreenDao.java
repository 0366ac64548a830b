/*
 * Declares String-keyed data access for TbMineLargeScreen records, with one extra query that
 * returns a list filtered by region code.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.statistics.entity.TbMineLargeScreen;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbMineLargeScreenDao extends GiEntityDao<TbMineLargeScreen,String> {

    /**
     * 按行政区编码查找
     */
    List<TbMineLargeScreen> queryByRegionCode(String regionCode);
}
