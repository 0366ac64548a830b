/*
 * Deletes Dkpwjbxx rows in bulk by dkbsm, on top of EntityRepository and DkpwjbxxDao.
 */
package com.garralin.landteam.customtask.repository.wpzfhj;

import com.garralin.landteam.customtask.dao.wpzfhj.DkpwjbxxDao;
import com.garralin.landteam.customtask.entity.Dkpwjbxx;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface DkpwjbxxRepository extends EntityRepository<Dkpwjbxx, String>, DkpwjbxxDao {

    /**
     * A bulk JPQL delete of every row whose dkbsm is in the list; entities already loaded stay in
     * memory.
     */
    @Modifying
    @Transactional
    @Query("delete from Dkpwjbxx e where e.dkbsm in ?1")
    void deleteByIds(List<String> ids);
}
