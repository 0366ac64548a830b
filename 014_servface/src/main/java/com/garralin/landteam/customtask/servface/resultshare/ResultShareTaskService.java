/*
 * Declares the operations on result-share task records: insert, status changes, and lookups by
 * analysis id or by a region and tbid pair. It also offers queue-style queries for tasks to
 * delete, run, create or auto-attach, each with a second form filtered by an instance number and a
 * total instance count.
 */
package com.garralin.landteam.customtask.servface.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareTaskInfoDto;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTask;

import java.util.List;

public interface ResultShareTaskService {

    /**
     * delete returns nothing, while setDelete returns an int; both are keyed by the analysis id.
     */
    void delete(String analysis_id);

    int setDelete(String analysis_id);

    void insert(ResultShareTask resultShareTask);

    boolean updateStatus(String id, Short status);

    boolean startTask(String id, Short targetStatus, String errorMsg);

    boolean finishTask(String id, Short targetStatus, String errorMsg);

    /**
     * Overloaded select: a single analysis id yields one task, while a region and tbid pair yields
     * a list.
     */
    ResultShareTask select(String analysis_id);

    List<ResultShareTask> select(String region, String tbid);

    List<ResultShareTaskInfoDto> selecteTaskInfo(String region, String tbid);

    /**
     * 获取需要删除的任务
     *
     * @return
     */
    List<ResultShareTask> getDelete();

    /**
     * 获取正在运行的任务
     *
     * @return
     */
    List<ResultShareTask> getRunning();

    /**
     * 获取需要创建的任务
     *
     * @return
     */
    List<ResultShareTask> getCreate();

    /**
     * 根据taskdetail的自动挂载标识，找到所有需要自动挂载的任务
     *
     * @return
     */
    List<ResultShareTask> getAutoAttach();

    /**
     * 获取需要在这个服务器上删除的任务
     *
     * @param INSTANCE_ID
     * @param TOTAL_INSTANCE_NUM
     * @return
     */
    List<ResultShareTask> getDeleteByShard(int INSTANCE_ID, int TOTAL_INSTANCE_NUM);

    /**
     * 获取需要在这个服务器上执行的分享中的任务
     *
     * @param INSTANCE_ID
     * @param TOTAL_INSTANCE_NUM
     * @return
     */
    List<ResultShareTask> getRunningByShard(int INSTANCE_ID, int TOTAL_INSTANCE_NUM);

    /**
     * Shard-filtered counterpart of getCreate, taking the same instance number and total instance
     * count pair as getDeleteByShard.
     */
    List<ResultShareTask> getCreateByShard(int INSTANCE_ID, int TOTAL_INSTANCE_NUM);

    /**
     * Shard-filtered counterpart of getAutoAttach, with the same instance number and total
     * instance count pair.
     */
    List<ResultShareTask> getAutoAttachByShard(int INSTANCE_ID, int TOTAL_INSTANCE_NUM);

    /**
     * 删除一整个任务
     * @param share_detail 包含了任务参数的分享详情对象
     * @return 是否删除成功
     */
    Boolean deleteWholeTask(ResultShareTask share_detail);
}
