/*
 * Deletes Dkfjjbxx rows in bulk by dkbsm, on top of EntityRepository and DkfjjbxxDao.
 */
package com.garralin.landteam.customtask.repository.wpzfhj;

import com.garralin.landteam.customtask.dao.wpzfhj.DkfjjbxxDao;
import com.garralin.landteam.customtask.entity.Dkfjjbxx;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface DkfjjbxxRepository extends EntityRepository<Dkfjjbxx, String>, DkfjjbxxDao {

    /**
     * Despite the name, it matches dkbsm. It is a bulk delete, so no entity callbacks run.
     */
    @Modifying
    @Transactional
    @Query("delete from Dkfjjbxx e where e.dkbsm in ?1")
    void deleteBytbIds(List<String> ids);
}
