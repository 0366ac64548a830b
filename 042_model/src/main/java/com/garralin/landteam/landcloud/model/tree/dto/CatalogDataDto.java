/*
 * Lombok @Data generates accessors, equals, hashCode and toString for four string fields of
 * catalog data.
 */
package com.garralin.landteam.landcloud.model.tree.dto;

import lombok.Data;

/**
 * @Description: 目录中的数据信息
 */
@Data
public class CatalogDataDto {

    private String dataName;

    private String dataYear;

    private String dataType;

    private String dataUrl;
}
