/*
 * MyBatis mapper for JcClueImportTaskRelFields that lists and deletes field rows attached to one
 * rel id.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueImportTaskRelFieldsDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportTaskRelFields;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface JcClueImportTaskRelFieldsMapper extends TkEntityMapper<JcClueImportTaskRelFields, String>, JcClueImportTaskRelFieldsDao {

    List<JcClueImportTaskRelFields> selectByRelId(String relId);

    /**
     * Returns void, so the caller cannot tell how many rows were deleted.
     */
    void deleteByRelId(String fMid);
}
