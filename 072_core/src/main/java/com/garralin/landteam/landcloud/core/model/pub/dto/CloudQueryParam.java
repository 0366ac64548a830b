/*
 * Lombok data holder for cloud query input; lon and lat travel as Strings, while mj is a Double
 * and height and width are Integers.
 */
package com.garralin.landteam.landcloud.core.model.pub.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 云查询参数
 */
@Data
public class CloudQueryParam implements Serializable {

    private String id;
    private String tbid;
    private Double mj;
    private String range;
    private String lon;
    private String lat;
    private Integer height;
    private Integer width;
    private String analyzetype;
}
