/*
 * Deletes Dkjbxx rows in bulk by tbbsm, on top of EntityRepository and DkjbxxDao.
 */
package com.garralin.landteam.customtask.repository.wpzfhj;

import com.garralin.landteam.customtask.dao.wpzfhj.DkjbxxDao;
import com.garralin.landteam.customtask.entity.Dkjbxx;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface DkjbxxRepository extends EntityRepository<Dkjbxx, String>, DkjbxxDao {

    /**
     * Matches tbbsm, unlike the other wpzfhj deletes, which use dkbsm; it runs as one bulk
     * statement.
     */
    @Modifying
    @Transactional
    @Query("delete from Dkjbxx e where e.tbbsm in ?1")
    void deleteAllByTbbsm(List<String> ids);
}
