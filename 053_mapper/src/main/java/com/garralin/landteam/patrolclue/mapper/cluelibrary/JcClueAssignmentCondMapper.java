/*
 * MyBatis mapper for JcClueAssignmentCond rows grouped by programme id, which it can list or
 * delete as a set.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueAssignmentCondDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueAssignmentCond;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcClueAssignmentCondMapper extends TkEntityMapper<JcClueAssignmentCond, String>, JcClueAssignmentCondDao {

    List<JcClueAssignmentCond> selectByProgrammeId(@Param("programmeId") String programmeId);

    /**
     * Returns void, so the number of rows removed is not reported to the caller.
     */
    void delByProgrammeId(@Param("programmeId") String programmeId);
}
