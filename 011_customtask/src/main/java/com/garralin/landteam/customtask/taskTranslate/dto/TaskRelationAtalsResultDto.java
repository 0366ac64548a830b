/*
 * Lombok data holder, not Serializable, that pairs two tasks by id and name with a transfer mode,
 * a count and a template id.
 */
package com.garralin.landteam.customtask.taskTranslate.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TaskRelationAtalsResultDto {
    private String id;
    private String taskId1;
    private String taskName1;
    private String taskId2;
    private String taskName2;
    private Integer transMode;
    private Integer count;
    private String templateId;
}
