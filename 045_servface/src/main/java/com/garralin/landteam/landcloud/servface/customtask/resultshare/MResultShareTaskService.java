/*
 * Declares storage and queue queries on ResultShareTask records. The delete, running, create and
 * auto-attach lists each come in a plain form and a shard form. The shard form takes shardIndex
 * and shardTotalCount, so the list can be split among several callers.
 */
package com.garralin.landteam.landcloud.servface.customtask.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareTaskInfoDto;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTask;

import java.util.List;

public interface MResultShareTaskService {

    void delete(String id);

    /**
     * Takes the same id as delete, but returns an int where delete returns nothing.
     */
    int setDelete(String id);

    void insert(ResultShareTask task);

    boolean updateStatus(String id, Short status);

    boolean startTask(String id, Short status, String message);

    boolean finishTask(String id, Short status, String message);

    ResultShareTask select(String id);

    List<ResultShareTask> select(String yhid,String tmpltype);

    List<ResultShareTaskInfoDto> selecteTaskInfo(String yhid,String tmpltype);

    List<ResultShareTask> getDelete();

    List<ResultShareTask> getRunning();

    List<ResultShareTask> getCreate();

    List<ResultShareTask> getAutoAttach();

    List<ResultShareTask> getDeleteByShard(int shardIndex, int shardTotalCount);

    List<ResultShareTask> getRunningByShard(int shardIndex, int shardTotalCount);

    List<ResultShareTask> getCreateByShard(int shardIndex, int shardTotalCount);

    List<ResultShareTask> getAutoAttachByShard(int shardIndex, int shardTotalCount);

    /**
     * Takes the whole task rather than its id, and returns a boxed Boolean that can be null.
     */
    Boolean deleteWholeTask(ResultShareTask task);
}
