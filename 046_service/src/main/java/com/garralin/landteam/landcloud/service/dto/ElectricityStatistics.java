/*
 * Holds one enterprise's electricity usage for a period, plus a warning status and reason, as a
 * mutable bean with plain getters and setters. No field is computed from another, and no
 * comparison or warning logic runs here. Callers fill in and read each value themselves.
 */
package com.garralin.landteam.landcloud.service.dto;

import java.math.BigDecimal;

/**
 * 企业用电统计信息
 */
public class ElectricityStatistics {
    /** 企业名称 */
    private String enterpriseName;
    
    /** 统计期间 */
    private String period;
    
    /** 累计用电量 */
    private BigDecimal totalElectricity;
    
    /** 本月用电量 */
    private BigDecimal currentMonthElectricity;
    
    /** 上月用电量（用于比较） */
    private BigDecimal lastMonthElectricity;
    
    /** 告警状态 */
    private String warningStatus;
    
    /** 告警原因 */
    private String warningReason;
    
    // 构造函数
    public ElectricityStatistics() {}
    
    /**
     * Sets only the name, period and two usage amounts. Last month's usage, the warning status and
     * the warning reason stay null until their setters are called, so readers must handle null for
     * those three.
     */
    public ElectricityStatistics(String enterpriseName, String period, BigDecimal totalElectricity, BigDecimal currentMonthElectricity) {
        this.enterpriseName = enterpriseName;
        this.period = period;
        this.totalElectricity = totalElectricity;
        this.currentMonthElectricity = currentMonthElectricity;
    }
    
    // Getters and Setters
    public String getEnterpriseName() {
        return enterpriseName;
    }
    
    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
    
    public String getPeriod() {
        return period;
    }
    
    public void setPeriod(String period) {
        this.period = period;
    }
    
    public BigDecimal getTotalElectricity() {
        return totalElectricity;
    }
    
    public void setTotalElectricity(BigDecimal totalElectricity) {
        this.totalElectricity = totalElectricity;
    }
    
    public BigDecimal getCurrentMonthElectricity() {
        return currentMonthElectricity;
    }
    
    public void setCurrentMonthElectricity(BigDecimal currentMonthElectricity) {
        this.currentMonthElectricity = currentMonthElectricity;
    }
    
    public BigDecimal getLastMonthElectricity() {
        return lastMonthElectricity;
    }
    
    /**
     * The previous month's figure is set only here and is never derived from the total or
     * current-month amount. An instance built with the four-argument constructor therefore holds
     * null until this is called.
     */
    public void setLastMonthElectricity(BigDecimal lastMonthElectricity) {
        this.lastMonthElectricity = lastMonthElectricity;
    }
    
    public String getWarningStatus() {
        return warningStatus;
    }
    
    public void setWarningStatus(String warningStatus) {
        this.warningStatus = warningStatus;
    }
    
    public String getWarningReason() {
        return warningReason;
    }
    
    public void setWarningReason(String warningReason) {
        this.warningReason = warningReason;
    }
}
