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
    private Long num1;
    private Long num2;
    private Long num3;
    private Long num4;
    private Long num5;
    private BigDecimal num6;
    private BigDecimal num7;
}
