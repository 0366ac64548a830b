/*
 * Stores and loads TaskNotice entities by String id through EntityRepository, adding no queries of
 * its own.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TaskNotice;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface TaskNoticeRepository extends EntityRepository<TaskNotice, String> {
}
