package com.garralin.landteam.landcloud.dao.zhjgapprove;

import com.garralin.landteam.landcloud.model.zhjgapprove.entity.ZhjgApproveAtlasTask;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * Tasks are keyed by String id and carry a Short status. The shard variants take a shard index and
 * a shard total, so the running and waiting lists can be split among several callers.
 */
public interface ZhjgApproveAtlasTaskDao extends GiEntityDao<ZhjgApproveAtlasTask, String> {

    /**
     * 更新審查圖冊任務狀態
     * @param id
     * @param status
     * @return
     */
    Integer updateStatus(String id, Short status);

    /**
     * 开始任务
     * @param id
     * @param status
     * @param message
     * @return
     */
    Integer startTask(String id, Short status, String message);

    /**
     * 结束任务
     * @param id
     * @param status
     * @param message
     * @return
     */
    Integer finishTask(String id, Short status, String message);

    /**
     * 获取所有运行的任务
     * @return
     */
    List<ZhjgApproveAtlasTask> getRunning();

    /**
     * 获取所有等待运行的任务
     * @return
     */
    List<ZhjgApproveAtlasTask> getCreate();

    /**
     * 获取分片运行任务
     * @return
     */
    List<ZhjgApproveAtlasTask> getRunningByShard(int shardIndex, int shardTotal);

    /**
     * 获取分片待执行任务
     * @return
     */
    List<ZhjgApproveAtlasTask> getCreateByShard(int shardIndex, int shardTotal);
}
