/*
 * Maps one source field, by ID and alias, onto one target field.
 */
package com.garralin.landteam.customtask.resultshare.pub.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-arguments constructor follows declared order: sourceFieldId, sourceFieldAlias,
 * targetFieldId, targetFieldAlias.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResultShareFieldMappingDto {
    /**
     * 源字段ID
     */
    private String sourceFieldId;

    /**
     * 源字段别名
     */
    private String sourceFieldAlias;

    /**
     * 目标字段ID
     */
    private String targetFieldId;

    /**
     * 目标字段别名
     */
    private String targetFieldAlias;
}
