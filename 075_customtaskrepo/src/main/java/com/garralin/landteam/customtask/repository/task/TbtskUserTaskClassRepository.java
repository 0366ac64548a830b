/*
 * Stores the links between users and task classes, with a finder for one user and one class.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtskUserTaskClass;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;

/** 用户与任务分类（标签）的关系 */
public interface TbtskUserTaskClassRepository extends EntityRepository<TbtskUserTaskClass, String> {

    /**
     * No query is given, so Spring Data derives it from the name. The list is empty when the user
     * has no link to the class.
     */
    List<TbtskUserTaskClass> queryByUserIdAndClassId(Long userId, Long classId);
}
