/*
 * One heat-map point: decimal longitude and latitude plus an integer count. Lombok adds an empty
 * constructor and an all-fields constructor taking lon, lat, count in that order.
 */
package com.garralin.landteam.landcloud.model.statistics.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 热力图点：经纬度与权重（聚合的点数）
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class HeatMap implements Serializable {

    private BigDecimal lon;
    private BigDecimal lat;
    private Integer count;
}
