/*
 * Exposes NoticeSubscribe entities through EntityRepository and declares no queries.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.NoticeSubscribe;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface NoticeSubscribeRepository extends EntityRepository<NoticeSubscribe, String> {
}
