/*
 * Mutable data holder with no logic of its own; Lombok generates its getters, setters, equals,
 * hashCode, toString and both constructors.
 */
package com.garralin.landteam.customtask.resultshare.pub.dto;

import com.garralin.landteam.customtask.task.entity.TbtskFields;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;
import java.util.Map;

/**
 * The all-arguments constructor takes parameters in field declaration order, so reordering or
 * inserting fields changes every positional call to it.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResultShareResultDetailDto {
    private List<AppMediaCopyDto> appMediaList;
    private String targetTbId;
    private String sourceTbId;
    private String targetTaskId;
    private String sourceTaskId;
    private String targetTaskName;
    private String sourceTaskName;
    private String sourceBizType;
    private Map<String, Object> attributes;
    private List<TbtskFields> fields;
    /**
     * Boxed Short and Boolean fields stay null, not zero or false, after the no-argument
     * constructor.
     */
    private Short translateType;
    private String templateId;
    private String templateName;
    private Boolean autoAttach;
    private Boolean hasResult;
    private String errMsg;
    private String id;
    private String analysisId;
}
