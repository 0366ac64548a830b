/*
 * Data-access interface for TbTaskTranslateTask entities with String keys. It adds to GiEntityDao
 * updates that each set one field by id, listings ordered by create time, and queries for rows to
 * delete. The update methods return the int row count that MyBatis reports.
 */
package com.garralin.landteam.customtask.dao.taskTranslate;

import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateTask;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbTaskTranslateTaskDao extends GiEntityDao<TbTaskTranslateTask, String> {

    TbTaskTranslateTask selectSimple(String id);

    int setDelete(String id);

    List<TbTaskTranslateTask> findOrderByCreateTime(
            @Param("taskId") String taskId,
            @Param("top") Integer top,
            @Param("userId") String userId);

    /**
     * Takes the same three bound parameters as findOrderByCreateTime, so both mapper statements
     * can refer to taskId, top and userId.
     */
    List<TbTaskTranslateTask> findOrderByCreateTimeWithoutParam(
            @Param("taskId") String taskId,
            @Param("top") Integer top,
            @Param("userId") String userId);

    int updateStatus(@Param("id") String id, @Param("status") Integer status);

    int updateParam(@Param("id") String id, @Param("param") String param);

    int update(@Param("id") String id, @Param("status") Integer status, @Param("startTime") Date startTime);

    int updateUseCount(@Param("id") String id, @Param("useCount") Integer useCount);

    int updateUseingCount(@Param("id") String id, @Param("useingCount") Integer useingCount);

    int updateUseingCountZz(@Param("id") String id);

    int setUse(@Param("id") String id);

    List<TbTaskTranslateTask> getDelete();

    /**
     * The Java parameters totalShardCount and shardIndex reach the mapper SQL as "total" and
     * "index", so the SQL must use those names.
     */
    List<TbTaskTranslateTask> getDeleteByShard(@Param("total") int totalShardCount,
                                               @Param("index") int shardIndex);
}
