/*
 * Holds the settings for an analysis over two layers as a mutable bean: the left and right sides
 * each carry matching layer, filter-table and field settings, alongside a result name, an operator
 * code and database info.
 */
package com.garralin.landteam.customtask.resultshare.pub.dto;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field.
 */
@Data
public class AnalysisParam {
    private String name;
    private String leftLayerId;
    private String leftLayerName;
    private String leftLayer;
    private String leftWhere;
    private String leftWhereTable;
    private String leftWhereTableTbidField;
    private String leftWhereTableFilter;
    private String rightLayerId;
    private String rightLayerName;
    private String rightLayer;
    private String rightWhere;
    private String rightWhereTable;
    private String rightWhereTableTbidField;
    private String rightWhereTableFilter;
    private String resultName;
    private String[] leftFields;
    private String[] rightFields;
    private String leftLayerPrimaryField;
    private String leftLayerShapeField;
    private String rightLayerPrimaryField;
    private String rightLayerShapeField;
    /**
     * Boxed, so it stays null until set.
     */
    private Integer operatorType;
    private String dataBaseInfo;
}
