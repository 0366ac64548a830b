/*
 * Serializable data holder, with accessors generated by Lombok, for one result detail entry as a
 * name and a string value.
 */
package com.garralin.landteam.landcloud.model.analysis.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 分析结果明细
 */
@Data
public class AnalysisResultDetial implements Serializable {

    private String name;
    private String value;
}
