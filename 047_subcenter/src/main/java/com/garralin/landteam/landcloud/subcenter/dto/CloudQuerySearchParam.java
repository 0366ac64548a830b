package com.garralin.landteam.landcloud.subcenter.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 云查询数据top搜索入参
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CloudQuerySearchParam implements Serializable {
    /**
     * 最小面积 -1，不参与计算
     */
    private Double mj;
    /**
     * 栅格高度
     */
    private Integer height;
    /**
     * 栅格宽度
     */
    private Integer width;
    /**
     * 相似或不相似
     */
    private String analyzetype;
    /**
     * 相似度范围，比如“0,1”、
     */
    private String range;
    /**
     * 经度
     */
    private String lon;
    /**
     * 纬度
     */
    private String lat;
    /**
     * 数据ID列表，逗号连接
     */
    private String options;
}
