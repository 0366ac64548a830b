/*
 * MyBatis mapper for JcClueImportRel with two list queries and a delete, each keyed only by source
 * id.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueImportRelDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRel;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface JcClueImportRelMapper extends TkEntityMapper<JcClueImportRel, String>, JcClueImportRelDao {
    List<JcClueImportRel> findBySourceId(String sourceId);

    List<JcClueImportRel> findBySourceIdNew(String sourceId);

    /**
     * Returns the number of rows removed for the source.
     */
    int deleteBySourceId(String sourceId);
}
