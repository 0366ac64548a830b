/*
 * Adds table data to the base status and message response. The total count and the rows of the
 * current page are kept apart, so total can exceed rows.size(). Total is 0 until set.
 */
package com.garralin.landteam.landcloud.common.dto;

import java.util.List;

/**
 * EasyUI 表格分页响应：总数与当前页行
 */
public class EasyUIResponse extends BaseResponse {

    private long total;
    private List<?> rows;

    public long getTotal() { return total; }
    public void setTotal(long total) { this.total = total; }
    public List<?> getRows() { return rows; }
    public void setRows(List<?> rows) { this.rows = rows; }
}
