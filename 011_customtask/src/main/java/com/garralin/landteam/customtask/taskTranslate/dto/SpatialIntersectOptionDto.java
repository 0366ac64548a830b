/*
 * Serializable Lombok data holder for one spatial intersect option: a task id and name, a layer
 * with its shape and primary fields, a where clause, an intersect name and a template id.
 */
package com.garralin.landteam.customtask.taskTranslate.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes fields in declaration order, so reordering fields changes its
 * signature.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SpatialIntersectOptionDto implements Serializable {
    private static final long serialVersionUID = 1L;
    private String taskId;
    private String taskName;
    private String layerName;
    private String shapeField;
    private String primaryField;
    private String whereClause;
    private String intersectName;
    private String templateId;
}
