/*
 * Gets total, submit and new counts for a bizId, either alone or with a Long or String userId.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.BizDataCount;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * @Description 业务DAO接口
 */
public interface BizDataCountDao extends GiEntityDao<BizDataCount, String> {

    Integer getTotalCount(String bizId);

    Integer getSubmitCount(String bizId);

    Integer getNewCount(String bizId);

    /**
     * Passing a bare null as userId is ambiguous between the Long and String overloads and needs a
     * cast.
     */
    Integer getTotalCount(String bizId,Long userId);

    Integer getSubmitCount(String bizId,Long userId);

    Integer getNewCount(String bizId,Long userId);

    Integer getTotalCount(String bizId,String userId);

    Integer getSubmitCount(String bizId,String userId);

    Integer getNewCount(String bizId,String userId);
}
