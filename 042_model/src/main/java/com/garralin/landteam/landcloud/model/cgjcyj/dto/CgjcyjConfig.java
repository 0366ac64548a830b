package com.garralin.landteam.landcloud.model.cgjcyj.dto;

import java.util.List;

import lombok.Data;

/**
 * 耕地监测预警检测配置
 * 
 */
@Data
public class CgjcyjConfig {

    /** 关系库Id */
    private String relId;

    /** 变化图斑唯一标识字段 */
    private String fieldUniqueId;

    /** 变化图斑主键字段 */
    private String fieldPrimary;

    /** 一级地类 */
    private String fieldYjdl;

    /** 二级地类 */
    private String fieldEjdl;

    /** 检测任务 */
    private String fieldJcrw;

    /** 行政区代码 */
    private String fieldXzqdm;

    /** 图斑编号 */
    private String fieldTbbh;

    /** 图形字段 */
    private String fieldShape;

    /** 面积字段 */
    private String fieldArea;

    /** 是否农转非字段 */
    private String fieldNxftb;

    /** 农转非字段值 */
    private String nxftbValue;

    /** 耕地监测任务表一级地类字段 */
    private String fieldYjdlTask;

    /** 耕地监测任务表二级地类字段 */
    private String fieldEjdlTask;

    /** 面积单位 */
    private Integer fieldAreaUnit;

    /** 图斑排除地类编码 */
    private String excludeDlbm;

    /** 同图斑编号查询条件 */
    private String sameBhSql;

    /** 缓冲区范围 */
    private Double bufferMeter;

    /** 密点面积阀限 */
    private Integer maxAreaLimit;

    /** 密点面积阀值 */
    private Double maxArea;

    /** 地图snapshot服务url */
    private String serviceUrl;

    /** 图册输出接口 */
    private String atlasUrl;

    /** 查询结果显示字段 */
    private List<CgjcyjShowField> fields;
}
