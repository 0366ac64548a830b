/*
 * Lombok @Data pair of name and value strings; equality compares both fields.
 */
package com.garralin.landteam.landcloud.model.autoapprove.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 自动审批明细配置
 */
@Data
public class AutoApproveDetailConfig implements Serializable {

    private String name;
    private String value;
}
