package com.garralin.landteam.customtask.resultshare.pub.dto;

import com.garralin.landteam.customtask.resultshare.enm.AnalysisTaskStateEnum;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AnalysisTaskDto {

    private String id;

    private Integer progress;

    private AnalysisTaskStateEnum state;

}
