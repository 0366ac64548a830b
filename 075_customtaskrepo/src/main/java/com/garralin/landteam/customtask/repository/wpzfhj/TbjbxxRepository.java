/*
 * Joins EntityRepository with TbjbxxDao for Tbjbxx entities, adding no queries.
 */
package com.garralin.landteam.customtask.repository.wpzfhj;

import com.garralin.landteam.customtask.dao.wpzfhj.TbjbxxDao;
import com.garralin.landteam.customtask.entity.Tbjbxx;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface TbjbxxRepository extends EntityRepository<Tbjbxx, String>, TbjbxxDao {
}
