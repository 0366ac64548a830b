package com.garralin.landteam.landcloud.service.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 同比预警详情DTO
 */
@Data
public class YearOnYearDetail {
    /**
     * 月份
     */
    private String yearMonth;

    /**
     * 当期数量
     */
    private BigDecimal currentAmount;

    /**
     * 去年同期数量
     */
    private BigDecimal lastYearAmount;

    /**
     * 同比增长率
     */
    private BigDecimal increaseRate;

    /**
     * 预警原因描述
     */
    private String warningReason;
}
