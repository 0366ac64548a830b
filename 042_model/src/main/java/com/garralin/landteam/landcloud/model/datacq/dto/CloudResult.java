/*
 * Its only constructor, from @AllArgsConstructor, takes nodeId, nodeName and url in that order.
 */
package com.garralin.landteam.landcloud.model.datacq.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 一个云查询节点的结果查看地址（CloudQueryCQService.getCloudResultUrl），地址为空表示该节点无结果。
 */
@Data
@AllArgsConstructor
public class CloudResult {
    private String nodeId;
    private String nodeName;
    private String url;
}
