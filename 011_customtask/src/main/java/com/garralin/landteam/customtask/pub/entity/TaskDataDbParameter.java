/*
 * Groups the inputs of one task-data run as a plain Lombok bean, not a JPA entity. addition,
 * groups and orgs stay as fastjson JSON trees, and date is held as text.
 */
package com.garralin.landteam.customtask.pub.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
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
