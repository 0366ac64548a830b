/*
 * Repository for progress-media rows, with one query that lists a gallery's rows.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.AppMediaProgressDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.AppMediaProgress;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface AppMediaProgressRepository extends EntityRepository<AppMediaProgress, String>, AppMediaProgressDao {

    /**
     * Rows with state 0 or null count as active, and the result comes highest mark first.
     */
    @Query(value="SELECT u FROM AppMediaProgress  u where u.galleryid= ?1 and (u.state=0 or u.state is null) order by u.mark desc")
    List<AppMediaProgress> queryByGid(String gid);

}
