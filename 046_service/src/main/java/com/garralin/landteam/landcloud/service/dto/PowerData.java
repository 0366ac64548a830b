/*
 * Holds one row of enterprise power data and keeps a numeric copy of the government-approval text
 * in approvalAmount. The five-argument constructor and setGovernmentApproval both run
 * parseApprovalAmount, so the text and the number stay in step. There is no direct setter for the
 * number. The no-argument constructor skips parsing, so approvalAmount stays null until
 * setGovernmentApproval is called.
 */
package com.garralin.landteam.landcloud.service.dto;

import java.math.BigDecimal;

public class PowerData {
    private String unit; // 单位
    private String enterpriseName; // 客户名称
    private String governmentApproval; // 政府批准用电
    private BigDecimal electricityAmount; // 用电量
    private String month; // 月份
    private BigDecimal approvalAmount; // 政府批准用电量(数值)
    
    // 构造函数
    public PowerData() {}
    
    public PowerData(String unit, String enterpriseName, String governmentApproval, 
                    BigDecimal electricityAmount, String month) {
        this.unit = unit;
        this.enterpriseName = enterpriseName;
        this.governmentApproval = governmentApproval;
        this.electricityAmount = electricityAmount;
        this.month = month;
        this.approvalAmount = parseApprovalAmount(governmentApproval);
    }
    
    /**
     * Null, blank or unparsable text all map to BigDecimal.ZERO, so a missing approval and an
     * explicit "0" look the same. For example, " 1200.5 " trims to 1200.5, while "abc" gives 0.
     * Trimming is needed because the BigDecimal constructor rejects surrounding spaces.
     */
    private BigDecimal parseApprovalAmount(String approval) {
        if (approval == null || approval.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(approval.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
    
    // Getters and Setters
    public String getUnit() {
        return unit;
    }
    
    public void setUnit(String unit) {
        this.unit = unit;
    }
    
    public String getEnterpriseName() {
        return enterpriseName;
    }
    
    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
    
    public String getGovernmentApproval() {
        return governmentApproval;
    }
    
    public void setGovernmentApproval(String governmentApproval) {
        this.governmentApproval = governmentApproval;
        this.approvalAmount = parseApprovalAmount(governmentApproval);
    }
    
    public BigDecimal getElectricityAmount() {
        return electricityAmount;
    }
    
    public void setElectricityAmount(BigDecimal electricityAmount) {
        this.electricityAmount = electricityAmount;
    }
    
    public String getMonth() {
        return month;
    }
    
    public void setMonth(String month) {
        this.month = month;
    }
    
    public BigDecimal getApprovalAmount() {
        return approvalAmount;
    }
}
