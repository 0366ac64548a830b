package com.garralin.landteam.landcloud.service.dto;

import lombok.Data;

/**
 * 预警企业地区分布DTO
 */
@Data
public class WarningDistrictDistribution {
    /**
     * 地区编码
     */
    private String districtCode;

    /**
     * 地区名称
     */
    private String districtName;

    /**
     * 预警企业数
     */
    private Integer warningEnterpriseCount;
}
