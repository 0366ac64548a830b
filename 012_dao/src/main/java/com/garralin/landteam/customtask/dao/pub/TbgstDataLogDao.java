/*
 * Updates a TbgstDataLog by id with no result, and lists or counts log rows for an id string.
 */
package com.garralin.landteam.customtask.dao.pub;

import com.garralin.landteam.customtask.pub.entity.TbgstDataLog;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbgstDataLogDao extends GiEntityDao<TbgstDataLog, String> {
    void updateTbgstDataLogByid(String id);
    List<TbgstDataLog> findByBizId(String id);
    Integer countByBizId(String id);
}
