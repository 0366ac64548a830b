/*
 * Holds a region code and a level string, with accessors generated by Lombok @Data.
 */
package com.garralin.landteam.landcloud.service.dto;

import lombok.Data;

@Data
public class QueryParam {
    private String regionCode;
    private String regionLevel;
}
