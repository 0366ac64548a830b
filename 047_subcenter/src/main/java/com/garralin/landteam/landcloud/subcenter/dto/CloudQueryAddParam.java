/*
 * Bundles the fields for adding a cloud query: a parameter string, user and request ids, a name, a
 * tag and an integer analysis type; Lombok generates accessors, a builder and both constructors.
 */
package com.garralin.landteam.landcloud.subcenter.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CloudQueryAddParam implements Serializable {
    /**
     * 查询参数
     */
    private String param;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 请求id
     */
    private String requestid;
    /**
     * 请求名称
     */
    private String name;
    /**
     * 标记
     */
    private String tag;
    /**
     * 分析类型
     */
    private Integer analyzeType;
}
