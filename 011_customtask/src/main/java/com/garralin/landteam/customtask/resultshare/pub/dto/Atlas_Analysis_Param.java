/*
 * Carries the inputs for an analysis over a left and a right layer; Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package com.garralin.landteam.customtask.resultshare.pub.dto;

import lombok.Data;

@Data
public class Atlas_Analysis_Param {
    private String name;
    private String desc;
    private ATLAS_Front_Layer layerLeft;  //分析图层
    private ATLAS_Front_Layer layerRight; //分析图层
    private String region;
    private String outputFeatureSet;
    /**
     * Lombok setters keep the passed array reference without copying it.
     */
    private String[] oldFields;
    private String[] newFields;
    private String[] deleteFields;
    private String time;
    private String idFilePath;
    private String envelop;
    private String taskmodelid;
    private String operator;
}
