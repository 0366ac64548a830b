/*
 * Mutable holder for four string query filters (time range, start month, end month and enterprise
 * name), with hand-written accessors instead of Lombok.
 */
package com.garralin.landteam.landcloud.service.dto;

/**
 * 查询参数DTO
 */
public class QueryParams {

    private String timeRange;
    private String startMonth;
    private String endMonth;
    private String enterpriseName;

    /**
     * Leaves every field null, so a caller sets only the filters it needs.
     */
    public QueryParams() {
    }

    /**
     * Assigns the arguments in order without checking or trimming them, so null or empty strings
     * are kept as given.
     */
    public QueryParams(String timeRange, String startMonth, String endMonth, String enterpriseName) {
        this.timeRange = timeRange;
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.enterpriseName = enterpriseName;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public String getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(String startMonth) {
        this.startMonth = startMonth;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
}
