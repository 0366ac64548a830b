/*
 * Repository for RegionOrigin, a region tree linked by pcode, with a numeric level on each row.
 * The root is the row at the smallest level and the top level is the one just after it. Each
 * further level is reached through queryNextLevel by parent code. Geometry lookups pass the shape
 * to PostGIS st_intersects as WKT text plus its SRID.
 */
package com.garralin.landteam.onemap.repository;

import com.garralin.landteam.onemap.dao.RegionOriginDao;
import com.garralin.landteam.onemap.model.entity.RegionOrigin;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.locationtech.jts.geom.Geometry;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface RegionOriginRepository extends EntityRepository<RegionOrigin, String>, RegionOriginDao {

    /**
     * Single result: if more than one row sits at the minimum level, the query throws.
     */
    @Query(value = "select r from RegionOrigin r where r.level = (select min(o.level) from RegionOrigin o)")
    RegionOrigin queryRootLevel();

    /**
     * Level one above the minimum, e.g. a minimum of 0 gives the level-1 rows, in code order.
     */
    @Query(value = "select r from RegionOrigin r where r.level = (select min(o.level) + 1 from RegionOrigin o) order by r.code")
    List<RegionOrigin> queryTopLevel();

    /**
     * Direct children only; a code with no children gives an empty list.
     */
    @Query(value = "select r from RegionOrigin r where r.pcode = ?1 order by r.code")
    List<RegionOrigin> queryNextLevel(String pCode);

    @Query(value = "select r from RegionOrigin r where r.code = ?1")
    RegionOrigin queryRegion(String code);

    /**
     * The geometry is passed as WKT with its SRID.
     */
    @Query(value = "select r from RegionOrigin r where r.level = :level and function('st_intersects', r.shape, function('st_geomfromtext', :#{#geom.toText()}, :#{#geom.getSRID()})) = true")
    RegionOrigin queryRegionByGeomAndLevel(@Param("geom") Geometry geom, @Param("level") int level);

    /**
     * Same query as queryRegion, returning the whole entity, shape included.
     */
    @Query(value = "select r from RegionOrigin r where r.code = ?1")
    RegionOrigin queryRegionGeoByCode(String code);

    /**
     * provinceCode is used as the LIKE pattern exactly as given, so a prefix search needs the
     * caller to add %, e.g. "41%".
     */
    @Query(value = "select r from RegionOrigin r where r.code like ?1 order by r.code")
    List<RegionOrigin> queryAllSimpleShapeByProvince(String provinceCode);
}
