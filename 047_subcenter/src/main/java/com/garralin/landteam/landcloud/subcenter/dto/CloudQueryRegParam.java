/*
 * Describes a city's query service registration: service URL, city alias and its query interfaces
 * as a fastjson JSONArray, with Lombok accessors, builder and constructors.
 */
package com.garralin.landteam.landcloud.subcenter.dto;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class CloudQueryRegParam implements Serializable {
    /**
     * 服务地址
     */
    private String serviceUrl;
    /**
     * 接口描述
     */
    private JSONArray queryItems;

    /**
     * 地市标识
     */
    private String alias;
}
