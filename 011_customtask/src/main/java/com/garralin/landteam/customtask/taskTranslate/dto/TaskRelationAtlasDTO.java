/*
 * Request body that names one target task with its shape field, primary field and optional filter.
 * It lists the source task ids and carries a split count, an overlap rate and a transfer mode. It
 * also holds a list of SpatialIntersectOptionDto options.
 */
package com.garralin.landteam.customtask.taskTranslate.dto;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 任务关系图集创建请求DTO
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TaskRelationAtlasDTO implements Serializable {
    /**
     * Java serialization checks this version when it reads an instance back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 目标要素任务ID
     */
    private String targetTaskId;

    /**
     * 目标要素图斑字段
     */
    private String targetShapeField;

    /**
     * 目标要素主键字段
     */
    private String targetPrimaryField;

    /**
     * 目标要素图斑查询条件（可以为空）
     */
    private String targetWhereClause;

    /**
     * 源要素任务ID列表
     */
    private List<String> sourceTaskIds;

    /**
     * 切分数量
     */
    private Integer splitCount;

    /**
     * 重叠率
     */
    private Double areaRate;

    /**
     * 传输模式
     */
    private Integer transMode;
    /**
     * 空间相交选项
     */
    private List<SpatialIntersectOptionDto> options;
}
