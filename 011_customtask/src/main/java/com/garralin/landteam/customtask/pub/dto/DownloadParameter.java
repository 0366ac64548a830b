/*
 * Bundles the inputs of one download request into a Lombok bean. Its nine-argument constructor
 * follows field order, and tbIds and tbNames are single Strings rather than lists.
 */
package com.garralin.landteam.customtask.pub.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DownloadParameter {

    private String bizType;

    private String dataType;

    private Integer downloadType;

    private String orgIdOrGroupId;

    private String recordId;

    private String taskId;

    private String tbIds;

    private String tbNames;

    private Long userId;

}
