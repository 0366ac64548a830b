/*
 * MyBatis mapper for JcClueSplitProgramme rows that adds three list queries scoped by sourceId,
 * two of which also take a programmeName.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueSplitProgrammeDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSplitProgramme;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcClueSplitProgrammeMapper extends TkEntityMapper<JcClueSplitProgramme, String>, JcClueSplitProgrammeDao {

    List<JcClueSplitProgramme> selectBySourceId(@Param("sourceId")String sourceId);

    /**
     * This and the next method take the same two arguments under the same names, so only the SQL
     * behind each decides how programmeName is matched.
     */
    List<JcClueSplitProgramme>selectBySourceIdAndLikeProgrammeName(@Param("sourceId")String sourceId, @Param("programmeName")String programmeName);

    List<JcClueSplitProgramme> selectBySourceIdAndProgrammeName(@Param("sourceId")String sourceId, @Param("programmeName")String programmeName);
}
