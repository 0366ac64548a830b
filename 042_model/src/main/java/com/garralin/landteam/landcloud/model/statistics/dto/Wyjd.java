package com.garralin.landteam.landcloud.model.statistics.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 外业进度统计
 */
@Data
public class Wyjd implements Serializable {

    private String xzqdm;
    // counts start at 0: CgjcServiceImpl adds to them on a new Wyjd
    private Long num1 = 0L;
    private Long num2 = 0L;
    private Long num3 = 0L;
    private Long num4 = 0L;
    private Long num5 = 0L;
    private BigDecimal num6;
    private BigDecimal num7;
}
