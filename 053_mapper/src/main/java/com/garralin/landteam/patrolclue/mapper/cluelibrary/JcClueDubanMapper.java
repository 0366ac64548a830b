/*
 * MyBatis mapper for JcClueDuban with one list query filtered by clue id and source id.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueDubanDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueDuban;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcClueDubanMapper extends TkEntityMapper<JcClueDuban, String>, JcClueDubanDao {

    /**
     * Both values are bound by name; a list is returned, empty when nothing matches.
     */
    List<JcClueDuban> findByClue(@Param("clueId") String clueId,@Param("sourceId") String sourceId);
}
