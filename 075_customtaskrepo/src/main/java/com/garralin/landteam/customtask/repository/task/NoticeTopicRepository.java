/*
 * Exposes NoticeTopic entities through EntityRepository and declares no queries.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.NoticeTopic;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface NoticeTopicRepository extends EntityRepository<NoticeTopic, String> {
}
