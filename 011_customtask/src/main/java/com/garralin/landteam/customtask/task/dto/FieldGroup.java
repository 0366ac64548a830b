package com.garralin.landteam.customtask.task.dto;

import java.util.List;

import lombok.Data;

/**
 * A named group of fields of a task's app layout.
 */
@Data
public class FieldGroup {

    private String name;

    private List<String> fields;
}
