/*
 * Carries the chart series as parallel lists, and Lombok generates the accessors, equals, hashCode
 * and toString. Nothing here enforces that months, consumptions and approvals have the same
 * length.
 */
package com.garralin.landteam.landcloud.model.power.dto;

import com.garralin.landteam.landcloud.model.power.entity.PowerEntity;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Description 图表数据实体
 */
@Data
public class ChartDataDTO {
    private List<String> months;  // 月份
    private List<BigDecimal> powerConsumptions;  // 电量
    private List<BigDecimal> govApprovals;  // 政府立项电量
    private List<PowerEntity> originalData;
}
