/*
 * Data-access contract for DeliveryTask entities keyed by String. It writes state and progress by
 * id, and reads tasks by dm, either as a full list, as a page, or as a Long count.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.DeliveryTask;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Date;
import java.util.List;

/**
 * 成果交付任务表 
 */
public interface DeliveryTaskDao extends GiEntityDao<DeliveryTask, String> {

    void updateState(String id, String state, String errMsg, String url, Date finishTime);
    /**
     * Unlike updateState, the id comes second here, after the int progress, so swapping the
     * arguments will not compile-fail only if types match; keep the order.
     */
    void updateProgress(int progress, String id);
    List<DeliveryTask> getDeliveryState(String dm);
    List<DeliveryTask> getTaskList(String dm, int page, int size);
    Long getCountByDm(String dm);
}
