/*
 * Finds the one boundary version flagged as the default.
 */
package com.garralin.landteam.landcloud.core.repository.base;

import com.garralin.landteam.landcloud.core.model.base.entity.RegionVersion;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 行政区划版本
 */
@Repository
public interface RegionVersionRepository extends EntityRepository<RegionVersion, String> {

    /**
     * Spring Data returns null when no row has isdefault = 1 and throws when two or more do, so
     * exactly one default row is expected.
     */
    @Query("select v from RegionVersion v where v.isdefault = 1")
    RegionVersion getRegionVersionByDefault();
}
