/*
 * Carries one user's id, task ids, class ids and string-keyed area lists; Lombok @Data generates
 * its accessors.
 */
package com.garralin.landteam.customtask.task.dto;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class UserTaskPermissionDto {

    private Long userId;

    private List<String> taskIds;

    private List<Long> classIds;

    private Map<String, List<String>> taskManagerAreas;

}
