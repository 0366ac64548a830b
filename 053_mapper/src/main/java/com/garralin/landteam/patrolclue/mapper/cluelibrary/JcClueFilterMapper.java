/*
 * MyBatis mapper for JcClueFilter that lists a source's filters, alone or narrowed by enumCode or
 * filterName.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueFilterDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFilter;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcClueFilterMapper extends TkEntityMapper<JcClueFilter, String>, JcClueFilterDao {

    List<JcClueFilter> selectBySourceId(@Param("sourceId") String sourceId);

    List<JcClueFilter> selectBySourceIdAndEnumCode(@Param("sourceId") String sourceId, @Param("enumCode") String enumCode);

    /**
     * Returns a list, so zero or several filters with the same name come back rather than an
     * error.
     */
    List<JcClueFilter> selectBySourceIdAndFilterName(@Param("sourceId")String sourceId, @Param("filterName")String filterName);
}
