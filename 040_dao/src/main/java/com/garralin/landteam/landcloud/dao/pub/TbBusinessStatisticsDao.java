/*
 * Data access for TbBusinessStatistics rows, listed either by a type string or by the Integer held
 * in fStatus.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TbBusinessStatistics;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbBusinessStatisticsDao extends GiEntityDao<TbBusinessStatistics, String> {

    List<TbBusinessStatistics> queryByType(String type);
    List<TbBusinessStatistics> findAllByFStatus(Integer fStatus);

}
