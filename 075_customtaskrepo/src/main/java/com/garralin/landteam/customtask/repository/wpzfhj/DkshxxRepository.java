/*
 * Deletes Dkshxx rows in bulk by dkbsm, on top of EntityRepository and DkshxxDao.
 */
package com.garralin.landteam.customtask.repository.wpzfhj;

import com.garralin.landteam.customtask.dao.wpzfhj.DkshxxDao;
import com.garralin.landteam.customtask.entity.Dkshxx;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface DkshxxRepository extends EntityRepository<Dkshxx, String>, DkshxxDao {

    /**
     * A bulk JPQL delete of every row whose dkbsm is in the list; no entity callbacks run.
     */
    @Modifying
    @Transactional
    @Query("delete from Dkshxx e where e.dkbsm in ?1")
    void deleteByIds(List<String> ids);
}
