/*
 * Declares primary-key CRUD on JcClueImportRel and two queries by source id: selectBySourceId
 * returns JcClueImportRelView objects, while findBySourceId returns the JcClueImportRel entities
 * themselves.
 */
package com.garralin.landteam.patrolclue.servface.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRel;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRelView;

import java.util.List;

/**
 * <p>
 *   服务类
 * </p>
 *
 */
public interface JcClueImportRelService {
    int deleteByPrimaryKey(String id);

    int insert(JcClueImportRel record);

    int insertSelective(JcClueImportRel record);

    JcClueImportRel selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(JcClueImportRel record);

    int updateByPrimaryKey(JcClueImportRel record);

    List<JcClueImportRelView> selectBySourceId(String sourceId);

    List<JcClueImportRel> findBySourceId(String sourceId);
}
