/*
 * Declares saving a judgement DTO and a JcTaskCluePlotinfo under a userId, and reading the
 * JcTaskCluePlotinfo back by userId and a task id string.
 */
package com.garralin.landteam.patrolclue.servface.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.dto.TaskClueJudgeDto;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcTaskCluePlotinfo;

public interface CluePlotService {

    void saveTaskclueJudgeInfo(Long userId, TaskClueJudgeDto param);

    void saveCluePlotInfo(Long userId,JcTaskCluePlotinfo plotInfo);

    JcTaskCluePlotinfo getCluePlotInfo(Long userId, String taskId);
}
