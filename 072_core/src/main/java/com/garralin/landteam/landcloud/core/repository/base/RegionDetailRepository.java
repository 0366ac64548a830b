/*
 * Spring Data repository for RegionDetail with JPQL spatial queries. Each query keeps only rows of
 * one level that either intersect a JTS Geometry or lie within a distance of it.
 */
package com.garralin.landteam.landcloud.core.repository.base;

import com.garralin.landteam.landcloud.core.model.base.entity.RegionDetail;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.locationtech.jts.geom.Geometry;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 带范围的行政区
 */
@Repository
public interface RegionDetailRepository extends EntityRepository<RegionDetail, String> {

    /**
     * 包含或相交于给定几何的某一级行政区
     */
    @Query("select r from RegionDetail r where r.level = :level and intersects(r.shape, :geom) = true")
    List<RegionDetail> queryRegionByGeomAndLevel2(@Param("geom") Geometry geometry, @Param("level") int level);

    /**
     * Uses the same level filter as the intersects query, but keeps regions within distance of
     * geom. The distance is passed unchanged to dwithin, so its unit depends on that function and
     * on the geometries' reference system.
     */
    @Query("select r from RegionDetail r where r.level = :level and dwithin(r.shape, :geom, :distance) = true")
    List<RegionDetail> queryRegionByGeomAndLevelWithin(@Param("geom") Geometry geometry, @Param("level") int level, @Param("distance") double distance);
}
