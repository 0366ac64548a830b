package com.garralin.landteam.customtask.task.dto;

import lombok.Data;

/**
 * A business field: its name, alias and type.
 */
@Data
public class BusinessField {

    private String name;

    private String alias;

    private String type;
}
