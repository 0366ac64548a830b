package com.garralin.landteam.onemap.model.dto;

import lombok.Data;

/**
 * A region with its simplified shape as WKT and GeoJSON.
 */
@Data
public class RegionDTO {
    private String name;
    private String code;
    private String pcode;
    private String wkt;
    private String geoJson;
    private Double area;
    private int level;
    private Double centerX;
    private Double centerY;
}
