/*
 * Holds two lists of row maps, one for tasks and one for child tasks. Lombok generates accessors,
 * constructors, equals and toString.
 */
package com.garralin.landteam.landcloud.subcentertask.dto;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class TaskDataDto {

    private List<Map<String,Object>> taskData;

    private List<Map<String,Object>> childTaskData;
}
