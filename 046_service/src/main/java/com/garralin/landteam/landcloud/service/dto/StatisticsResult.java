/*
 * Holds one region's counts (total, suspected, construction, other) and its center point, with
 * accessors generated by Lombok @Data.
 */
package com.garralin.landteam.landcloud.service.dto;

import lombok.Data;

@Data
public class StatisticsResult {
    private String regionCode;
    private String regionName;

    private Integer total;
    private Integer suspected;
    private Integer construction;
    private Integer other;

    private Double centerX;
    private Double centerY;
}
