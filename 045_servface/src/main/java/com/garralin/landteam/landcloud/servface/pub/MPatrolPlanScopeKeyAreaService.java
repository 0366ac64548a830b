/*
 * Declares key-area operations for a patrol plan's scope: create, list by plan id, and delete by
 * id. Creation takes its geometry as a JSONArray and can throw the JTS ParseException.
 */
package com.garralin.landteam.landcloud.servface.pub;

import com.alibaba.fastjson.JSONArray;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeKeyArea;

import java.util.List;

import org.locationtech.jts.io.ParseException;

public interface MPatrolPlanScopeKeyAreaService {
    void createKeyArea(String planId, String userId, JSONArray geom) throws ParseException;

    List<PatrolPlanScopeKeyArea> getByPlanId(String planId);

    void deleteById(String id);
}
