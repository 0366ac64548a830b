/*
 * Lombok @Data holder for three search values; boxed types let any unset value stay null.
 */
package com.garralin.landteam.landcloud.model.analysis.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 智能分析任务查询条件
 */
@Data
public class AnalysisTaskSearchParam implements Serializable {

    private String name;
    private Integer state;
    private Long userId;
}
