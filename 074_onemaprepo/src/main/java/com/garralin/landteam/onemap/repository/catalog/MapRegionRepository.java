/*
 * Repository for MapRegion entities keyed by String, with no queries of its own.
 */
package com.garralin.landteam.onemap.repository.catalog;

import com.garralin.landteam.onemap.dao.catalog.MapRegionDao;
import com.garralin.landteam.onemap.model.entity.catalog.MapRegion;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.stereotype.Repository;

@Repository
public interface MapRegionRepository extends EntityRepository<MapRegion, String>, MapRegionDao {
}
