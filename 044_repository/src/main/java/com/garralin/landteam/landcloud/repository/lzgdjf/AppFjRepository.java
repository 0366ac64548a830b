/*
 * Repository for attachment rows grouped by gallery id, where state 0 or null means the row is
 * active. updateStateById sets state 1 with the operator and the time, so later list queries skip
 * that row.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.AppFjDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.AppFj;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface AppFjRepository extends EntityRepository<AppFj, String>, AppFjDao {

    /**
     * Returns the active rows of one gallery, highest mark first.
     */
    @Query(value="SELECT u FROM AppFj u where u.galleryid= ?1 and (u.state=0 or u.state is null) order by u.mark desc")
    List<AppFj> queryByGid(String gid);

    @Modifying
    @Transactional
    @Query(value="update AppFj set state=1,operuid=?2,opertime=?3 where id=?1")
    void updateStateById(String id,Long userid, Date operTime);

    /**
     * Applies the same active filter across many gallery ids, in no set order.
     */
    @Query(value="SELECT u FROM AppFj  u where u.galleryid in (?1) and (u.state is null or u.state=0)")
    List<AppFj> queryByGalleryids(List<String> yptps);
}
