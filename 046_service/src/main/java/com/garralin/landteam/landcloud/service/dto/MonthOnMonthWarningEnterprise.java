/*
 * Lombok bean grouping an enterprise's MonthOnMonthDetail list; maxIncreaseRate is set by callers,
 * not taken from the list.
 */
package com.garralin.landteam.landcloud.service.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class MonthOnMonthWarningEnterprise {
    private String enterpriseName;
    private String districtCode;
    private String districtName;
    private List<MonthOnMonthDetail> monthOnMonthDetails;
    private BigDecimal maxIncreaseRate;
}
