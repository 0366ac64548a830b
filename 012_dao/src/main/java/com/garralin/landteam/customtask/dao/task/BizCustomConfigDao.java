/*
 * Fetches BizCustomConfig lists for a bizId and a ver string, beyond the inherited GiEntityDao
 * calls.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.BizCustomConfig;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * @Description 业务DAO接口
 */
public interface BizCustomConfigDao extends GiEntityDao<BizCustomConfig, String> {

    List<BizCustomConfig> getBizConfigByBizId(String bizId,String ver);
}
