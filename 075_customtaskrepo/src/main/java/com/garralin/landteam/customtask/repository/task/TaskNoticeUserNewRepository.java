/*
 * Stores and loads TaskNoticeUserNew entities by String id through EntityRepository, and declares
 * no query of its own.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.pub.entity.TaskNoticeUserNew;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface TaskNoticeUserNewRepository extends EntityRepository<TaskNoticeUserNew, String> {
}
