/*
 * Lombok-generated data holder for one source task and its field mappings; createTime is a String,
 * so no date parsing happens here.
 */
package com.garralin.landteam.customtask.resultshare.pub.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResultShareTaskDto {
    private String sourceTaskId;
    private String sourceTaskName;
    private String bizType;
    private Integer filedMapStatus;
    private String createTime;
    private List<ResultShareFieldMappingDto> fieldMappingList;
}
