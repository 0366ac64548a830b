package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.task.entity.TbtskKsInfo;

import java.util.List;

/**
 * TbtskKsInfo Service
 */

public interface TbtskKsService {

    /**
     * 根据项目Id，获取列表
     *
     * @param xmid 项目Id
     * @return 信息列表
     */
    List<TbtskKsInfo> getList(String xmid);
}
