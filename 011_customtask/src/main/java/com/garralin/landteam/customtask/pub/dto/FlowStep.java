/*
 * Describes one step of a flow as a Lombok bean.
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
public class FlowStep {

    private Boolean containReview;

    private String filter;

    private Integer index;

    /**
     * Because is_end and is_start are Boolean wrappers, Lombok names their accessors getIs_end and
     * getIs_start, and an unset value is null.
     */
    private Boolean is_end;

    private Boolean is_start;

    private String name;

    private String post_stage;

    private String post_status;

    private String pre_stages;

    private String pre_status;

}
