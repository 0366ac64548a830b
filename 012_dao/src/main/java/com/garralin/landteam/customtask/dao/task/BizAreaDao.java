/*
 * Reads BizArea rows by bizId, optionally with an area, and deletes them by bizId. findByAreaIN
 * returns String values for a userId.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.BizArea;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface BizAreaDao extends GiEntityDao<BizArea, String> {
    BizArea findByBizIdAndArea(String bizId,String area);
    List<BizArea> findByBizId(String bizId);

    List<BizArea> queryByBizId(String bizId);
    List<String> findByAreaIN(final String userId);
    void deleteByBizId(String bizId);
}
