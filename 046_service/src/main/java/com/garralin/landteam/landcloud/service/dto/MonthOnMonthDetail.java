/*
 * Lombok bean for one month's comparison; increaseRate is stored as given, not computed from the
 * amounts.
 */
package com.garralin.landteam.landcloud.service.dto;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class MonthOnMonthDetail {
    private String yearMonth;
    private BigDecimal currentAmount;
    private BigDecimal lastMonthAmount;
    private BigDecimal increaseRate;
    private String warningReason;
}
