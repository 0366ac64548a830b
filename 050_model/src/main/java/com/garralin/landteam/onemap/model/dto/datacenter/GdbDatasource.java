/*
 * Lombok data holder for one tbdm_databases row; all five fields are nullable wrapper or string
 * types.
 */
package com.garralin.landteam.onemap.model.dto.datacenter;

import lombok.Data;

/**
 * 图层集数据源, a row of tbdm_databases.
 */
@Data
public class GdbDatasource {
    private Long id;
    private String name;
    private String dsKey;
    private Integer dbType;
    private String linkParam;
}
