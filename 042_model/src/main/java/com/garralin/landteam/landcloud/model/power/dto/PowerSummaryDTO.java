package com.garralin.landteam.landcloud.model.power.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * @Description 用电摘要信息DTO
 */
@Data
public class PowerSummaryDTO {
    /** 电能单位 */
    private String powerUnit;

    /** 企业名称 */
    private String enterpriseName;

    /** 用电地址 */
    private String powerAddress;

    /** 月度总用电量 */
    private BigDecimal totalPowerConsumption;

    /** 政府审批时间 */
    private String govApproval;

    /** 备注 */
    private String remark;

    /** 最新数据月份 */
    private String latestMonth;

    /**  预警信息 */
    private String warn;

}
