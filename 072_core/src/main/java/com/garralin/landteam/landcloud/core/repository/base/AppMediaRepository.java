/*
 * Spring Data repository for AppMedia with JPQL lookups by one gallery id, by a list of gallery
 * ids and by a list of ids, plus a bulk delete by ids.
 */
package com.garralin.landteam.landcloud.core.repository.base;

import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 多媒体附件
 */
@Repository
public interface AppMediaRepository extends EntityRepository<AppMedia, String> {

    /**
     * Matches one galleryid exactly and returns an empty list, not null, when nothing matches.
     */
    @Query("select m from AppMedia m where m.galleryid = ?1")
    List<AppMedia> queryByGid(String galleryid);

    @Query("select m from AppMedia m where m.galleryid in ?1")
    List<AppMedia> queryByGalleryids(List<String> galleryids);

    @Query("select m from AppMedia m where m.id in ?1")
    List<AppMedia> queryByIds(List<String> ids);

    /**
     * Bulk JPQL delete that starts its own transaction when none is active and returns the number
     * of rows removed. It skips entity callbacks and cascades, and any entities already loaded in
     * the persistence context are not updated.
     */
    @Modifying
    @Transactional
    @Query("delete from AppMedia m where m.id in ?1")
    int deleteByIds(List<String> ids);
}
