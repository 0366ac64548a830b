/*
 * Repository for MapLegend entities keyed by String, with no queries of its own.
 */
package com.garralin.landteam.onemap.repository.catalog;

import com.garralin.landteam.onemap.dao.catalog.MapLegendDao;
import com.garralin.landteam.onemap.model.entity.catalog.MapLegend;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.stereotype.Repository;

@Repository
public interface MapLegendRepository extends EntityRepository<MapLegend, String>, MapLegendDao {
}
