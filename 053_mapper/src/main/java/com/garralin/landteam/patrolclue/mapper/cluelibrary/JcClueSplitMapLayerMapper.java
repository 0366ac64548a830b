/*
 * MyBatis mapper for JcClueSplitMapLayer rows that adds a list query and a delete, both keyed by
 * mapId.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueSplitMapLayerDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSplitMapLayer;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcClueSplitMapLayerMapper extends TkEntityMapper<JcClueSplitMapLayer, String>, JcClueSplitMapLayerDao {
    List<JcClueSplitMapLayer> selectByMapId(@Param("mapId")String mapId);

    /**
     * Returns void, so a caller cannot tell from it how many rows were removed.
     */
    void delByMapId(@Param("mapId")String mapId);
}
