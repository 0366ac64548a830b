/*
 * Repository for media rows grouped by gallery id, where state 0 or null marks a row active.
 * updateStateById sets state 1 with the operator id and the time, which removes the row from both
 * list queries.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.AppZzzgMediaDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.AppZzzgMedia;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface AppZzzgMediaRepository extends EntityRepository<AppZzzgMedia, String>, AppZzzgMediaDao {

    @Query(value="SELECT u FROM AppZzzgMedia u where u.galleryid= ?1 and (u.state=0 or u.state is null) order by u.mark desc")
    List<AppZzzgMedia> queryByGid(String gid);

    /**
     * Opens a transaction unless one is already running; as a bulk update it does not refresh
     * entities already loaded.
     */
    @Modifying
    @Transactional
    @Query(value="update AppZzzgMedia set state=1,operuid=?2,opertime=?3 where id=?1")
    void updateStateById(String id,Long userid, Date operTime);

    /**
     * Applies the same active filter to many gallery ids, in no set order.
     */
    @Query(value="SELECT u FROM AppZzzgMedia  u where u.galleryid in (?1) and (u.state is null or u.state=0)")
    List<AppZzzgMedia> queryByGalleryids(List<String> gids);
}
