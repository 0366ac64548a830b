/*
 * Lombok-generated accessors, equality and text form for one enterprise's record: its name,
 * district code and name, its list of detail rows and the largest year-on-year increase rate.
 */
package com.garralin.landteam.landcloud.service.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
/**
 * 同比预警乡镇
 */
public class YearOnYearWarningEnterprise {

    private String enterpriseName;//落宗单位

    private String districtCode;//区县代码

    private String districtName;//区县名称

    private List<YearOnYearDetail> yearOnYearDetails;//落宗明细

    private BigDecimal maxIncreaseRate;//最大同比增长率

}
