/*
 * Lombok data holder that identifies a basic record by a String id and an Integer type code.
 */
package com.garralin.landteam.landcloud.core.model.pub.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 基础数据标识
 */
@Data
public class BasicIdInfo implements Serializable {

    private String id;
    private Integer type;
}
