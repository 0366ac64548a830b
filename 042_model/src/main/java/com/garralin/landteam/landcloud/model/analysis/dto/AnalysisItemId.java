/*
 * Serializable data holder, with accessors generated by Lombok, pairing an analysis item's id with
 * its name.
 */
package com.garralin.landteam.landcloud.model.analysis.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 分析项标识
 */
@Data
public class AnalysisItemId implements Serializable {

    private String id;
    private String name;
}
