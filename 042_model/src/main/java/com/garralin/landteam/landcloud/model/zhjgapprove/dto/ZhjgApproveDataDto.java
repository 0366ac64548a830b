/*
 * Serializable data holder with an id and a name; Lombok's @Data gives the accessors and equality.
 */
package com.garralin.landteam.landcloud.model.zhjgapprove.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 综合监管审批数据
 */
@Data
public class ZhjgApproveDataDto implements Serializable {

    private String id;
    private String name;
}
