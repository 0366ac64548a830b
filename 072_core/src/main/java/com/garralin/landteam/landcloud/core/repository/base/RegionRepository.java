/*
 * Spring Data repository for Region with lookups by code and version and by a list of codes, plus
 * a name lookup for a code's highest version.
 */
package com.garralin.landteam.landcloud.core.repository.base;

import com.garralin.landteam.landcloud.core.model.base.entity.Region;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 行政区
 */
@Repository
public interface RegionRepository extends EntityRepository<Region, String> {

    /**
     * Returns a single Region, or null when there is no match. If several rows share the code and
     * version, the single-result query throws an exception.
     */
    @Query("select r from Region r where r.code = ?1 and r.version = ?2")
    Region findByCodeAndVersion(String code, String version);

    @Query("select r from Region r where r.code in ?1")
    List<Region> findRegionsByXzqdms2(List<String> codes);

    /**
     * The subquery picks the largest version for this code, so the name comes from that row. With
     * no matching code the result is null.
     */
    @Query("select r.name from Region r where r.code = ?1 and r.version = (select max(r2.version) from Region r2 where r2.code = ?1)")
    String getNameByCode(String code);
}
