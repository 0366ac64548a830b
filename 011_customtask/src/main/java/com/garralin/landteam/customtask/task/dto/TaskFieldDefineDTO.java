package com.garralin.landteam.customtask.task.dto;

import lombok.Data;

/**
 * The definition of one field of a task table.
 */
@Data
public class TaskFieldDefineDTO {

    private String fieldName;

    private String fieldAlias;

    private String fieldType;
}
