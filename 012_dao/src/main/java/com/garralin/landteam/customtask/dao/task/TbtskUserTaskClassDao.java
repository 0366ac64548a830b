/*
 * Declares lookups and a delete for TbtskUserTaskClass rows with String ids, all keyed by a Long
 * user id and none using @Param names.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserTaskClass;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**用于维护用户与标签的关系**/
public interface TbtskUserTaskClassDao extends GiEntityDao<TbtskUserTaskClass, String> {
    List<TbtskUserTaskClass> queryByUserId(Long userId);

    /**
     * Returns only Long class ids rather than whole rows.
     */
    List<Long> queryClassIsByUserId(Long userId);

    List<TbtskUserTaskClass> queryByUserIdAndBusiness(Long userId);

    List<TbtskUserTaskClass> queryByUserIdAndClass(Long userId);

    List<TbtskUserTaskClass> queryByUserIdAndClassByBusiness(Long userId);

    /**
     * Narrows the same user lookup by an appKey String as well.
     */
    List<TbtskUserTaskClass> queryByUserIdAndClassAndAppKey(Long userId,String appKey);

    void deleteByUserId(Long userId);

    List<TbtskUserTaskClass> queryByUserIdAndClassId(Long userId, Long classId);
}
