package com.garralin.landteam.landcloud.model.power.dto;

import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * @Description 用电报告完整数据结构DTO
 */
@Data
public class PowerReportDTO {
    /**
     * 报告唯一标识ID
     * 用于标识和追踪特定的用电报告
     */
    private String reportId;

    /**
     * 报告生成时间
     */
    private String generateTime;

    /**
     * 用电相关数据
     */
    private PowerResponseDTO powerData;

    /**
     * 线索数据列表
     */
    private List<Map<String, Object>> clueData;

    /**
     * 图表图片数据
     */
    private ChartImageDTO chartImage;
}
