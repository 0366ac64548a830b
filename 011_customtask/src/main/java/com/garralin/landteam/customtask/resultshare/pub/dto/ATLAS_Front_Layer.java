/*
 * Carries one input layer of an analysis request: its name, feature set, SQL condition, id, task
 * ids and source; Lombok @Data generates accessors.
 */
package com.garralin.landteam.customtask.resultshare.pub.dto;

import lombok.Data;

@Data
public class ATLAS_Front_Layer {
    private String layerName; //图层名称
    private String featureSet;
    private String sql;//图层条件
    private String layerid;//图层id
    /**
     * Starts false, so a layer counts as an id-filter layer only when this is set.
     */
    private Boolean hasIdFilter = false;//是否是id过滤图层
    private String taskid;
    private String taskdetailid;
    private String sourceType;// 图层来源类型
    private String dbType;//数据库连接串类型
}
