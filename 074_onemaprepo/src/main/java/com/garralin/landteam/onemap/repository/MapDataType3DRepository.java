/*
 * Repository for MapDataType3D, adding one bulk update that switches a row's status.
 */
package com.garralin.landteam.onemap.repository;

import com.garralin.landteam.onemap.dao.MapDataType3DDao;
import com.garralin.landteam.onemap.model.entity.multimap.MapDataType3D;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface MapDataType3DRepository extends EntityRepository<MapDataType3D, String>, MapDataType3DDao {

    /**
     * Returns the number of rows changed, 0 when no row has the id. The update bypasses the
     * persistence context, so a MapDataType3D already loaded keeps its old status.
     */
    @Transactional
    @Modifying
    @Query(value = "update MapDataType3D t set t.status = ?1 where t.id = ?2")
    int updateMapDataTypeStatusById(int status, String id);
}
