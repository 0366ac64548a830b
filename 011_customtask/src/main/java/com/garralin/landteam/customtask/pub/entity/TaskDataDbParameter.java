package com.garralin.landteam.customtask.pub.entity;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
public class TaskDataDbParameter {

    private JSONObject addition;

    private String date;

    private JSONArray groups;

    private String mode;

    private JSONArray orgs;

    private String recordId;

    private String taskId;

    private Long userId;

}
