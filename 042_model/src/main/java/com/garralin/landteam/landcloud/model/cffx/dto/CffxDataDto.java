/*
 * Lombok @Data holder for an id, name, alias and primary-key field name, all plain strings.
 */
package com.garralin.landteam.landcloud.model.cffx.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 差异分析数据
 */
@Data
public class CffxDataDto implements Serializable {

    private String id;
    private String name;
    private String alias;
    private String pkField;
}
