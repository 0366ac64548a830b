/*
 * Lombok bean pairing a month label with one total electricity figure.
 */
package com.garralin.landteam.landcloud.service.dto;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class MonthlyElectricityTrend {
    private String yearMonth;
    private BigDecimal totalElectricity;
}
