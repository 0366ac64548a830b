package com.garralin.landteam.customtask.task.dto;

import lombok.Data;

/**
 * One entry a user adds to the drone patrol list (TbtskDronePatrolService.addPatrolList): a task spot
 * (type 1, taskId = task), a clue (type 2, taskId = clue source) or a mine (type 3, tbId = tb_ks_main id).
 * Written from its callers.
 */
@Data
public class DronePatrolDTO {

    private String taskId;

    private String tbId;

    private Integer type;

    private Object extra;
}
