/*
 * MyBatis mapper for JcClueImportRelView whose only added query lists rows for one source id,
 * bound directly as the single unannotated argument.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueImportRelViewDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRelView;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface JcClueImportRelViewMapper extends TkEntityMapper<JcClueImportRelView, String>, JcClueImportRelViewDao {
    List<JcClueImportRelView> selectBySourceId(String sourceId);
}
