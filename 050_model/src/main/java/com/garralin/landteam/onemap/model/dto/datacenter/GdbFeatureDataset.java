/*
 * Lombok data holder for one tbgdb_featuredataset row; id is a primitive long, so it reads 0
 * rather than null until set.
 */
package com.garralin.landteam.onemap.model.dto.datacenter;

import lombok.Data;

/**
 * 要素数据集, a row of tbgdb_featuredataset.
 */
@Data
public class GdbFeatureDataset {
    private long id;
    private String name;
    private String aliasname;
    private String datasouceKey;
}
