/*
 * Stores and loads TaskNoticeUser entities by String id through EntityRepository, with no queries
 * of its own.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TaskNoticeUser;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface TaskNoticeUserRepository extends EntityRepository<TaskNoticeUser, String> {
}
