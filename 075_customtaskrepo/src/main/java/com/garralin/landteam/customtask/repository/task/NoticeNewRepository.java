/*
 * Exposes NoticeNew entities through EntityRepository and declares no queries.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.NoticeNew;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface NoticeNewRepository extends EntityRepository<NoticeNew, String> {
}
