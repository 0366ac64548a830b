/*
 * Declares file operations for patrol programs: saving a file with its URL and ids, deleting by
 * program id, and replacing a program's file.
 */
package com.garralin.landteam.patrolclue.servface.patrollibrary;

import java.io.File;

public interface PatrolProgramFileService {
    void create(File file, String url,Long id,String planId);

    void deleteByProgramId(String programId);

    void updateProgramFile(File flie, String patrolProgramName, Long userId, String patrolProgramId);
}
