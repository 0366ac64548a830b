/*
 * Lombok @Data pair of name and alias strings, both compared in equals and hashCode.
 */
package com.garralin.landteam.landcloud.model.cgjcyj.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 成果检查预警显示字段
 */
@Data
public class CgjcyjShowField implements Serializable {

    private String name;
    private String alias;
}
