package com.garralin.landteam.customtask.resultshare.pub.dto;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
public class AnalysisTaskDto {

    private String id;

    private Integer progress;

    private AnalysisTaskStateEnum state;

}
