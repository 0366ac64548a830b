/*
 * Repository for MultiMapLayer2 rows. Each row belongs to a config through configId and optionally
 * to a named group. Layers are listed in group-then-sort order, and neighbours are found by
 * comparing sort. The per-group lookups use coalesce, so a null group and an empty group name are
 * treated as the same group.
 */
package com.garralin.landteam.onemap.repository;

import com.garralin.landteam.onemap.dao.MultiMapLayerDao;
import com.garralin.landteam.onemap.model.entity.multimap.MultiMapLayer2;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface MultiMapLayerRepository extends EntityRepository<MultiMapLayer2, String>, MultiMapLayerDao {

    /**
     * Bulk delete of every layer in one config; returns how many rows were removed.
     */
    @Transactional
    @Modifying
    @Query(value = "delete from MultiMapLayer2 l where l.configId = ?1")
    Integer deleteByConfigId(String id);

    @Query(value = "select l from MultiMapLayer2 l where l.configId = ?1 order by l.group, l.sort")
    List<MultiMapLayer2> findAllByConfigId(String id);

    /**
     * Layers with a smaller sort, nearest first. Sort is the only filter here, so layers from
     * every config are included.
     */
    @Query(value = "select l from MultiMapLayer2 l where l.sort < ?1 order by l.sort desc")
    List<MultiMapLayer2> getBefore(Integer sort);

    @Query(value = "select l from MultiMapLayer2 l where l.sort > ?1 order by l.sort")
    List<MultiMapLayer2> getAfter(Integer sort);

    /**
     * A null group name means the layers without a group.
     */
    @Query(value = "select l from MultiMapLayer2 l where l.configId = ?1 and coalesce(l.group, '') = coalesce(?2, '') order by l.sort")
    List<MultiMapLayer2> listByGroup(String id, String groupName);

    /**
     * Uses the same coalesce rule as listByGroup, so a null group and '' share one sort sequence.
     * Returns null when the group has no layers.
     */
    @Query(value = "select max(l.sort) from MultiMapLayer2 l where l.configId = ?1 and coalesce(l.group, '') = coalesce(?2, '')")
    Integer getMaxSort(String id, String groupName);
}
