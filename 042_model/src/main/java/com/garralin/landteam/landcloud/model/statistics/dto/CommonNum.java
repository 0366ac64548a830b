/*
 * Serializable data holder pairing a name with a count and a decimal percentage, with accessors
 * generated by Lombok.
 */
package com.garralin.landteam.landcloud.model.statistics.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 名称-数量统计
 */
@Data
public class CommonNum implements Serializable {

    private String name;
    private Long num;
    private BigDecimal percent;
}
