/*
 * Mapper for PatrolProgramFile rows that adds a list by id and a delete over many ids.
 */
package com.garralin.landteam.patrolclue.mapper.patrollibrary;

import com.garralin.landteam.patrolclue.dao.patrollibrary.PatrolProgramFileDao;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolProgramFile;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

public interface PatrolProgramFileMapper extends TkEntityMapper<PatrolProgramFile, java.lang.String>, PatrolProgramFileDao {
    List<PatrolProgramFile> selectByProgramId(String id);

    int batchDeleteByRelIds(String[] id);

}
