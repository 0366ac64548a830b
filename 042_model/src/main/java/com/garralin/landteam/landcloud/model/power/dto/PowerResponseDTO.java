package com.garralin.landteam.landcloud.model.power.dto;

import lombok.Data;

/**
 * 用电报告响应数据结构类
 * 包含用电摘要信息、图表数据和空间范围信息
 */
@Data
public class PowerResponseDTO {
    /**
     * 用电摘要信息
     * 包含电能单位、总能耗、预警信息等重要统计数据
     */
    private PowerSummaryDTO summary;

    /**
     * 图表数据
     * 用于展示用电趋势、月度统计等可视化数据
     */
    private ChartDataDTO chartData;

    /**
     * WKT格式的空间范围数据
     * Well-Known Text (WKT) 格式的地理空间数据，用于表示用电区域范围
     */
    private String wkt;
}
