/*
 * Lists the file rows of a program by program id and deletes file rows in bulk by an array of
 * relation ids.
 */
package com.garralin.landteam.patrolclue.dao.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolProgramFile;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface PatrolProgramFileDao extends GiEntityDao<PatrolProgramFile,String> {
    List<PatrolProgramFile> selectByProgramId(String programId);

    public int batchDeleteByRelIds(String[] relIds);
}
