/*
 * Lombok @Data paging holder; page and rows are Integer, total is Long, and each stays null until
 * set.
 */
package com.garralin.landteam.landcloud.model.cgjcyj.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 分页信息
 */
@Data
public class PageInfo implements Serializable {

    private Integer page;
    private Integer rows;
    private Long total;
}
