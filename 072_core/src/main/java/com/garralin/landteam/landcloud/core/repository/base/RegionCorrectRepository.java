/*
 * Spring Data repository for RegionCorrect with one native spatial query that finds rows whose
 * f_shape contains a given point.
 */
package com.garralin.landteam.landcloud.core.repository.base;

import com.garralin.landteam.landcloud.core.model.base.entity.RegionCorrect;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * 行政区纠偏范围
 */
@Repository
public interface RegionCorrectRepository extends EntityRepository<RegionCorrect, String> {

    /**
     * Arguments are passed as longitude then latitude because st_makepoint takes x then y;
     * swapping them tests a different point. Returns every containing row, or an empty list.
     */
    @Query(value = "select * from tb_region_correct where st_contains(f_shape, st_setsrid(st_makepoint(?1, ?2), 4490))", nativeQuery = true)
    List<RegionCorrect> queryOfCoord(double lon, double lat);
}
