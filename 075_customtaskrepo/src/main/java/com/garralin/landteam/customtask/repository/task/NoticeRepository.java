/*
 * Exposes Notice entities through EntityRepository and declares no queries.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.Notice;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface NoticeRepository extends EntityRepository<Notice, String> {
}
