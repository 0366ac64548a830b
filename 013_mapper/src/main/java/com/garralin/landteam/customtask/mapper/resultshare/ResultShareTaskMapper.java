/*
 * Declares MyBatis access for ResultShareTask rows: status changes by id, a lookup by task and
 * user, and four list queries named for task states, each offered whole or by shard.
 */
package com.garralin.landteam.customtask.mapper.resultshare;

import com.garralin.landteam.customtask.dao.resultshare.ResultShareTaskDao;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTask;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ResultShareTaskMapper extends ResultShareTaskDao, TkEntityMapper<ResultShareTask, String> {

    Integer setDelete(String id);

    Integer updateStatus(@Param("id")String id,@Param("status") Short status);

    Integer startTask(@Param("id")String id,@Param("status") Short status,@Param("msg")String err);

    /**
     * As with startTask, the err argument is bound under the name msg.
     */
    Integer finishTask(@Param("id")String id,@Param("status") Short status,@Param("msg")String err);

    List<ResultShareTask> selectByTaskIdAndUser(@Param("taskId")String taskId, @Param("userId")String userId);

    List<ResultShareTask> getDelete();

    List<ResultShareTask> getRunning();

    List<ResultShareTask> getCreate();

    List<ResultShareTask> getAutoAttach();

    /**
     * The shard variants mirror the four list queries above and add total and index, both ints,
     * which the statement receives under those names.
     */
    List<ResultShareTask> getDeleteByShard(@Param("total") int total,@Param("index") int index);

    List<ResultShareTask> getRunningByShard(@Param("total") int total,@Param("index") int index);

    List<ResultShareTask> getCreateByShard(@Param("total") int total,@Param("index") int index);

    List<ResultShareTask> getAutoAttachByShard(@Param("total") int total,@Param("index") int index);
}
