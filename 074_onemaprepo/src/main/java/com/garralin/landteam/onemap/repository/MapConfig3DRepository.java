/*
 * Repository for MapConfig3D rows grouped by type and ordered by sort within each type.
 */
package com.garralin.landteam.onemap.repository;

import com.garralin.landteam.onemap.dao.MapConfig3DDao;
import com.garralin.landteam.onemap.model.entity.multimap.MapConfig3D;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface MapConfig3DRepository extends EntityRepository<MapConfig3D, String>, MapConfig3DDao {

    @Query(value = "select c from MapConfig3D c where c.type = ?1 order by c.sort")
    List<MapConfig3D> queryByType(String type);

    /**
     * Returns null, not 0, when the type has no rows, because max over no rows is null.
     */
    @Query(value = "select max(c.sort) from MapConfig3D c where c.type = ?1")
    Integer queryMaxSortByType(String type);
}
