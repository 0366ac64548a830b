/*
 * Stores and loads User2Biz entities by String id through EntityRepository, with no queries of its
 * own.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.User2Biz;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface User2BizRepository extends EntityRepository<User2Biz, String> {
}
