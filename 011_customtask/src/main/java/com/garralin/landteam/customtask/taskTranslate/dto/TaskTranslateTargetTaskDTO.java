package com.garralin.landteam.customtask.taskTranslate.dto;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
public class TaskTranslateTargetTaskDTO {

}
