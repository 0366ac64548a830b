/*
 * Serializable pair of a field name and its display alias, with accessors generated by Lombok.
 */
package com.garralin.landteam.landcloud.model.zhjgapprove.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 综合监管审批显示字段
 */
@Data
public class ZhjgApproveShowField implements Serializable {

    private String name;
    private String alias;
}
