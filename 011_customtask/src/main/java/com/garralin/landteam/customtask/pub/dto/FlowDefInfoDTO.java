/*
 * Lombok generates getters, setters, toString, both constructors and a builder for these flow
 * settings of one task. The all-args constructor follows field order, so reordering fields changes
 * its parameters.
 */
package com.garralin.landteam.customtask.pub.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class FlowDefInfoDTO {
    private String taskId;
    private String flowId;
    private String flowName;
    private Integer flowAuditType;
    private String flowNodes;
    private String rejectId;
    private Integer rejectType;
    private Integer canRevoke;
}
