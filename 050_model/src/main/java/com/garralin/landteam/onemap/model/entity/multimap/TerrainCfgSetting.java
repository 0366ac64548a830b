package com.garralin.landteam.onemap.model.entity.multimap;

import lombok.Getter;
import lombok.Setter;

/**
 * 地形全局配置, kept as JSON in the SysConfig2 row keyed by this class's simple name.
 */
@Getter
@Setter
public class TerrainCfgSetting {

    /**
     * 地形夸张系数
     */
    private Double exaggeration = 1d;

    /**
     * 是否开启地形深度检测
     */
    private Boolean depthTestAgainstTerrain = false;

    /**
     * 是否开启光照
     */
    private Boolean enableLighting = false;
}
