/*
 * Repository for ChartCompass entities keyed by String, with no queries of its own.
 */
package com.garralin.landteam.onemap.repository.catalog;

import com.garralin.landteam.onemap.dao.catalog.ChartCompassDao;
import com.garralin.landteam.onemap.model.entity.catalog.ChartCompass;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.stereotype.Repository;

@Repository
public interface ChartCompassRepository extends EntityRepository<ChartCompass, String>, ChartCompassDao {
}
