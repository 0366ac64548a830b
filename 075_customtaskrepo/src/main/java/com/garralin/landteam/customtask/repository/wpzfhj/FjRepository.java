/*
 * Deletes Fj attachment rows in bulk by dkbsm, on top of EntityRepository and FjDao.
 */
package com.garralin.landteam.customtask.repository.wpzfhj;

import com.garralin.landteam.customtask.dao.wpzfhj.FjDao;
import com.garralin.landteam.customtask.entity.Fj;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface FjRepository extends EntityRepository<Fj, String>, FjDao {

    /**
     * Despite the name, it matches dkbsm values, removing every matching row in one statement.
     */
    @Modifying
    @Transactional
    @Query("delete from Fj e where e.dkbsm in ?1")
    void deleteByGalleryIds(List<String> ids);
}
