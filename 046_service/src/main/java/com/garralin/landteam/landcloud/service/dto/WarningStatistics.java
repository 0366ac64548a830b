package com.garralin.landteam.landcloud.service.dto;

import lombok.Data;

/**
 * 预警统计DTO
 */
@Data
public class WarningStatistics {
    /**
     * 预警企业总数
     */
    private Integer totalWarningEnterprises;

    /**
     * 超标预警数
     */
    private Integer excessWarningCount;

    /**
     * 环比预警数
     */
    private Integer monthOnMonthWarningCount;

    /**
     * 同比预警数
     */
    private Integer yearOnYearWarningCount;
}
