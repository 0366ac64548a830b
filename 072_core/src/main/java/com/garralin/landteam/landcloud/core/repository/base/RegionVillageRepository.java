/*
 * Looks up administrative villages either spatially, through a native SQL query on the shape
 * column, or by code within one boundary version.
 */
package com.garralin.landteam.landcloud.core.repository.base;

import com.garralin.landteam.landcloud.core.model.base.entity.RegionVillage;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 行政村
 */
@Repository
public interface RegionVillageRepository extends EntityRepository<RegionVillage, String> {

    /**
     * Returns every village whose shape fully contains the given WKT geometry, which is parsed
     * with SRID 4490. The list is empty when none matches and can hold several rows when shapes
     * overlap.
     */
    @Query(value = "select * from tb_region_village where st_contains(shape, st_geomfromtext(?1, 4490))", nativeQuery = true)
    List<RegionVillage> queryContains1(String wkt);

    /**
     * Returns a single result: null when no village has this code in this version. Spring Data
     * throws if two or more do.
     */
    @Query("select r from RegionVillage r where r.code = ?1 and r.version = ?2")
    RegionVillage getByCodeAndVersion(String code, String version);
}
