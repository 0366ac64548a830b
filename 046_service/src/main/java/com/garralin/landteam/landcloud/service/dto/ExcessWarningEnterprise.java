/*
 * Lombok bean grouping an enterprise's ExcessDetail list; totalExcessAmount is set separately, not
 * summed here.
 */
package com.garralin.landteam.landcloud.service.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class ExcessWarningEnterprise {
    private String enterpriseName;
    private String districtCode;
    private String districtName;
    private List<ExcessDetail> excessDetails;
    private BigDecimal totalExcessAmount;
}
