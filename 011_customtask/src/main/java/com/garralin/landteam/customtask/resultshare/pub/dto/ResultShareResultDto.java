/*
 * Lombok-generated data holder that pairs one target's identifiers and status flags with a list of
 * detail records; its Boolean fields start null.
 */
package com.garralin.landteam.customtask.resultshare.pub.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResultShareResultDto {
    private String targetTbId;
    private String targetTaskName;
    private String targetTaskId;
    private Boolean shared;
    private Boolean hasResult;
    private String msg;
    private List<ResultShareResultDetailDto> detail;
}
