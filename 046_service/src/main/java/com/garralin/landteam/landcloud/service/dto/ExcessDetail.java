/*
 * Lombok-generated bean for one month's figures; excessAmount is stored as set, never computed
 * here.
 */
package com.garralin.landteam.landcloud.service.dto;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ExcessDetail {
    private String yearMonth;
    private BigDecimal approvedAmount;
    private BigDecimal actualAmount;
    private BigDecimal excessAmount;
    private String warningReason;
}
