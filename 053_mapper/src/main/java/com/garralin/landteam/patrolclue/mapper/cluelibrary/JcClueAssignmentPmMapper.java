/*
 * MyBatis mapper for JcClueAssignmentPm that lists rows by source id, either alone or together
 * with a programme name.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueAssignmentPmDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueAssignmentPm;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcClueAssignmentPmMapper extends TkEntityMapper<JcClueAssignmentPm, String>, JcClueAssignmentPmDao {

    List<JcClueAssignmentPm> selectBySourceId(@Param("sourceId") String sourceId);

    /**
     * Returns a list, possibly empty, rather than a single row, so callers must handle zero or
     * several matches.
     */
    List<JcClueAssignmentPm> selectBySourceIdAndName(@Param("sourceId")String sourceId, @Param("programmeName")String programmeName);
}
