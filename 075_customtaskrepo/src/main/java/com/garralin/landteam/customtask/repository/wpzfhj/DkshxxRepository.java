package com.garralin.landteam.customtask.repository.wpzfhj;

import com.garralin.landteam.customtask.dao.wpzfhj.DkshxxDao;
import com.garralin.landteam.customtask.entity.Dkshxx;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface DkshxxRepository extends EntityRepository<Dkshxx, String>, DkshxxDao {
}
