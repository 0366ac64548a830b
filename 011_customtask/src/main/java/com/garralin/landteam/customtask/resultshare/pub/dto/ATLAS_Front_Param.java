/*
 * Holds an analysis task request: template id, name, description, input layers, region, output
 * feature set and field-name arrays. spatialAnalyze defaults to Overlay; Lombok @Data generates
 * accessors.
 */
package com.garralin.landteam.customtask.resultshare.pub.dto;

import java.util.List;

import lombok.Data;

@Data
public class ATLAS_Front_Param {
    /**任务模板id**/
    private String taskmodelid;
    /**分析任务名称**/
    private String name;
    /**分析任务描述**/
    private String desc;
    /**分析任务类型**/
    private String spatialAnalyze = "Overlay";
    private List<ATLAS_Front_Layer> layers;
    private String region;
    private String outputFeatureSet;//结果图层名称
    private String[] oldFields;
    private String[] newFields;
    private String[] deleteFields;
    private String time;
    private String idFilePath;
    private String envelop;
}
