/*
 * MyBatis mapper for JcCluePushRel rows that adds a single-row lookup by clueId and sourceId, and
 * an insert of many rows in one call.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcCluePushRelDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcCluePushRel;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcCluePushRelMapper extends TkEntityMapper<JcCluePushRel, String>, JcCluePushRelDao {

    JcCluePushRel findByClue(@Param("clueId")String clueId,@Param("sourceId")String sourceId);

    Integer batchInsert(@Param("list")List<JcCluePushRel> jcCluePushRels);
}
