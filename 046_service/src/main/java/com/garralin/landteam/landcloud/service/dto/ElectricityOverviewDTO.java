/*
 * Gathers the parts of an electricity overview: a monthly trend list, one warning-statistics
 * object, three lists of warned enterprises (excess, year-on-year and month-on-month) and a list
 * of district distributions. Equality, hashing and text are built from these six fields in
 * declaration order. Each step delegates to the field's own equals, hashCode or toString, so two
 * overviews match only when every part matches.
 */
package com.garralin.landteam.landcloud.service.dto;

import java.util.List;

public class ElectricityOverviewDTO {
    private List<MonthlyElectricityTrend> electricityTrend;
    /**
     * This is the only field that is a single object rather than a list, and it is compared and
     * hashed through its own equals and hashCode.
     */
    private WarningStatistics warningStatistics;
    private List<ExcessWarningEnterprise> excessWarningEnterprises;
    private List<YearOnYearWarningEnterprise> yearOnYearWarningEnterprises;
    private List<MonthOnMonthWarningEnterprise> monthOnMonthWarningEnterprises;
    private List<WarningDistrictDistribution> warningDistrictDistributions;

    /**
     * Getters return the stored list itself, so a caller can change this object's contents through
     * the returned reference.
     */
    public List<MonthlyElectricityTrend> getElectricityTrend() {
        return this.electricityTrend;
    }

    public WarningStatistics getWarningStatistics() {
        return this.warningStatistics;
    }

    public List<ExcessWarningEnterprise> getExcessWarningEnterprises() {
        return this.excessWarningEnterprises;
    }

    public List<YearOnYearWarningEnterprise> getYearOnYearWarningEnterprises() {
        return this.yearOnYearWarningEnterprises;
    }

    public List<MonthOnMonthWarningEnterprise> getMonthOnMonthWarningEnterprises() {
        return this.monthOnMonthWarningEnterprises;
    }

    public List<WarningDistrictDistribution> getWarningDistrictDistributions() {
        return this.warningDistrictDistributions;
    }

    /**
     * Setters keep the caller's reference rather than a copy, so later changes the caller makes to
     * a list show through this object and shift its hash.
     */
    public void setElectricityTrend(final List<MonthlyElectricityTrend> electricityTrend) {
        this.electricityTrend = electricityTrend;
    }

    public void setWarningStatistics(final WarningStatistics warningStatistics) {
        this.warningStatistics = warningStatistics;
    }

    public void setExcessWarningEnterprises(final List<ExcessWarningEnterprise> excessWarningEnterprises) {
        this.excessWarningEnterprises = excessWarningEnterprises;
    }

    public void setYearOnYearWarningEnterprises(final List<YearOnYearWarningEnterprise> yearOnYearWarningEnterprises) {
        this.yearOnYearWarningEnterprises = yearOnYearWarningEnterprises;
    }

    public void setMonthOnMonthWarningEnterprises(final List<MonthOnMonthWarningEnterprise> monthOnMonthWarningEnterprises) {
        this.monthOnMonthWarningEnterprises = monthOnMonthWarningEnterprises;
    }

    public void setWarningDistrictDistributions(final List<WarningDistrictDistribution> warningDistrictDistributions) {
        this.warningDistrictDistributions = warningDistrictDistributions;
    }

    /**
     * Checks the same reference first, then the type, then the fields in declaration order. The
     * first unequal field returns false, and a null field equals only a null one.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ElectricityOverviewDTO)) {
            return false;
        } else {
            ElectricityOverviewDTO other = (ElectricityOverviewDTO)o;
            // The other object's canEqual is asked, which keeps equals symmetric when a subclass
            // narrows what it will match.
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$electricityTrend = this.getElectricityTrend();
                Object other$electricityTrend = other.getElectricityTrend();
                if (this$electricityTrend == null) {
                    if (other$electricityTrend != null) {
                        return false;
                    }
                } else if (!this$electricityTrend.equals(other$electricityTrend)) {
                    return false;
                }

                Object this$warningStatistics = this.getWarningStatistics();
                Object other$warningStatistics = other.getWarningStatistics();
                if (this$warningStatistics == null) {
                    if (other$warningStatistics != null) {
                        return false;
                    }
                } else if (!this$warningStatistics.equals(other$warningStatistics)) {
                    return false;
                }

                Object this$excessWarningEnterprises = this.getExcessWarningEnterprises();
                Object other$excessWarningEnterprises = other.getExcessWarningEnterprises();
                if (this$excessWarningEnterprises == null) {
                    if (other$excessWarningEnterprises != null) {
                        return false;
                    }
                } else if (!this$excessWarningEnterprises.equals(other$excessWarningEnterprises)) {
                    return false;
                }

                Object this$yearOnYearWarningEnterprises = this.getYearOnYearWarningEnterprises();
                Object other$yearOnYearWarningEnterprises = other.getYearOnYearWarningEnterprises();
                if (this$yearOnYearWarningEnterprises == null) {
                    if (other$yearOnYearWarningEnterprises != null) {
                        return false;
                    }
                } else if (!this$yearOnYearWarningEnterprises.equals(other$yearOnYearWarningEnterprises)) {
                    return false;
                }

                Object this$monthOnMonthWarningEnterprises = this.getMonthOnMonthWarningEnterprises();
                Object other$monthOnMonthWarningEnterprises = other.getMonthOnMonthWarningEnterprises();
                if (this$monthOnMonthWarningEnterprises == null) {
                    if (other$monthOnMonthWarningEnterprises != null) {
                        return false;
                    }
                } else if (!this$monthOnMonthWarningEnterprises.equals(other$monthOnMonthWarningEnterprises)) {
                    return false;
                }

                Object this$warningDistrictDistributions = this.getWarningDistrictDistributions();
                Object other$warningDistrictDistributions = other.getWarningDistrictDistributions();
                if (this$warningDistrictDistributions == null) {
                    if (other$warningDistrictDistributions != null) {
                        return false;
                    }
                } else if (!this$warningDistrictDistributions.equals(other$warningDistrictDistributions)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Accepts any ElectricityOverviewDTO, including subclasses unless they override it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ElectricityOverviewDTO;
    }

    /**
     * Multiplies by 59 and adds each field's hash, or 43 for null, and with six fields the int
     * wraps. With all fields null the value is 1244954382 after five steps; then 1244954382*59+43
     * = 73452308581, which wraps to 437864549.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $electricityTrend = this.getElectricityTrend();
        result = result * 59 + ($electricityTrend == null ? 43 : $electricityTrend.hashCode());
        Object $warningStatistics = this.getWarningStatistics();
        result = result * 59 + ($warningStatistics == null ? 43 : $warningStatistics.hashCode());
        Object $excessWarningEnterprises = this.getExcessWarningEnterprises();
        result = result * 59 + ($excessWarningEnterprises == null ? 43 : $excessWarningEnterprises.hashCode());
        Object $yearOnYearWarningEnterprises = this.getYearOnYearWarningEnterprises();
        result = result * 59 + ($yearOnYearWarningEnterprises == null ? 43 : $yearOnYearWarningEnterprises.hashCode());
        Object $monthOnMonthWarningEnterprises = this.getMonthOnMonthWarningEnterprises();
        result = result * 59 + ($monthOnMonthWarningEnterprises == null ? 43 : $monthOnMonthWarningEnterprises.hashCode());
        Object $warningDistrictDistributions = this.getWarningDistrictDistributions();
        result = result * 59 + ($warningDistrictDistributions == null ? 43 : $warningDistrictDistributions.hashCode());
        return result;
    }

    /**
     * The text is built from each nested object's own toString, so lists print their elements in
     * order and null fields print as "null".
     */
    public String toString() {
        return "ElectricityOverviewDTO(electricityTrend=" + this.getElectricityTrend() + ", warningStatistics=" + this.getWarningStatistics() + ", excessWarningEnterprises=" + this.getExcessWarningEnterprises() + ", yearOnYearWarningEnterprises=" + this.getYearOnYearWarningEnterprises() + ", monthOnMonthWarningEnterprises=" + this.getMonthOnMonthWarningEnterprises() + ", warningDistrictDistributions=" + this.getWarningDistrictDistributions() + ")";
    }

    /**
     * Every field starts null, so equals, hashCode and toString all work before any setter is
     * called.
     */
    public ElectricityOverviewDTO() {
    }
}
