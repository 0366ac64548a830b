/*
 * Bundles five charts, each a ChartDataDTO, with equality, hashing and text built from all five
 * fields in declaration order. Equality and hashing delegate to ChartDataDTO, so two bundles match
 * only when every chart has equal x-axis labels and series.
 */
package com.garralin.landteam.landcloud.service.dto;

public class ChartTabDataDTO {
    private ChartDataDTO problemType;
    private ChartDataDTO settlementStatus;
    private ChartDataDTO judgmentStatus;
    private ChartDataDTO stageStatus;
    private ChartDataDTO overdueStatus;

    public ChartDataDTO getProblemType() {
        return this.problemType;
    }

    public ChartDataDTO getSettlementStatus() {
        return this.settlementStatus;
    }

    public ChartDataDTO getJudgmentStatus() {
        return this.judgmentStatus;
    }

    public ChartDataDTO getStageStatus() {
        return this.stageStatus;
    }

    public ChartDataDTO getOverdueStatus() {
        return this.overdueStatus;
    }

    /**
     * Setters keep the given chart reference. Changing a chart while this object is a key in a
     * hash-based collection changes its hash and can make it unfindable there.
     */
    public void setProblemType(final ChartDataDTO problemType) {
        this.problemType = problemType;
    }

    public void setSettlementStatus(final ChartDataDTO settlementStatus) {
        this.settlementStatus = settlementStatus;
    }

    public void setJudgmentStatus(final ChartDataDTO judgmentStatus) {
        this.judgmentStatus = judgmentStatus;
    }

    public void setStageStatus(final ChartDataDTO stageStatus) {
        this.stageStatus = stageStatus;
    }

    public void setOverdueStatus(final ChartDataDTO overdueStatus) {
        this.overdueStatus = overdueStatus;
    }

    /**
     * Fields are compared in the order problemType, settlementStatus, judgmentStatus, stageStatus
     * and overdueStatus, and the first mismatch returns false. A null field equals only a null
     * field.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ChartTabDataDTO)) {
            return false;
        } else {
            ChartTabDataDTO other = (ChartTabDataDTO)o;
            // The other object's canEqual is asked about this one, so a subclass that narrows
            // canEqual is not equal to a plain instance even when all five fields match.
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$problemType = this.getProblemType();
                Object other$problemType = other.getProblemType();
                if (this$problemType == null) {
                    if (other$problemType != null) {
                        return false;
                    }
                } else if (!this$problemType.equals(other$problemType)) {
                    return false;
                }

                Object this$settlementStatus = this.getSettlementStatus();
                Object other$settlementStatus = other.getSettlementStatus();
                if (this$settlementStatus == null) {
                    if (other$settlementStatus != null) {
                        return false;
                    }
                } else if (!this$settlementStatus.equals(other$settlementStatus)) {
                    return false;
                }

                Object this$judgmentStatus = this.getJudgmentStatus();
                Object other$judgmentStatus = other.getJudgmentStatus();
                if (this$judgmentStatus == null) {
                    if (other$judgmentStatus != null) {
                        return false;
                    }
                } else if (!this$judgmentStatus.equals(other$judgmentStatus)) {
                    return false;
                }

                Object this$stageStatus = this.getStageStatus();
                Object other$stageStatus = other.getStageStatus();
                if (this$stageStatus == null) {
                    if (other$stageStatus != null) {
                        return false;
                    }
                } else if (!this$stageStatus.equals(other$stageStatus)) {
                    return false;
                }

                Object this$overdueStatus = this.getOverdueStatus();
                Object other$overdueStatus = other.getOverdueStatus();
                if (this$overdueStatus == null) {
                    if (other$overdueStatus != null) {
                        return false;
                    }
                } else if (!this$overdueStatus.equals(other$overdueStatus)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Accepts any ChartTabDataDTO, including subclasses that do not override it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ChartTabDataDTO;
    }

    /**
     * Each field folds in as result*59 plus its hash, or 43 when null. With all five null the
     * steps run 102, 6061, 357642, 21100921 and 1244954382, which still fits in an int.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $problemType = this.getProblemType();
        result = result * 59 + ($problemType == null ? 43 : $problemType.hashCode());
        Object $settlementStatus = this.getSettlementStatus();
        result = result * 59 + ($settlementStatus == null ? 43 : $settlementStatus.hashCode());
        Object $judgmentStatus = this.getJudgmentStatus();
        result = result * 59 + ($judgmentStatus == null ? 43 : $judgmentStatus.hashCode());
        Object $stageStatus = this.getStageStatus();
        result = result * 59 + ($stageStatus == null ? 43 : $stageStatus.hashCode());
        Object $overdueStatus = this.getOverdueStatus();
        result = result * 59 + ($overdueStatus == null ? 43 : $overdueStatus.hashCode());
        return result;
    }

    /**
     * Nested charts print through ChartDataDTO.toString, so the text shows each chart's xAxis and
     * series lists, and a null chart prints as "null".
     */
    public String toString() {
        return "ChartTabDataDTO(problemType=" + this.getProblemType() + ", settlementStatus=" + this.getSettlementStatus() + ", judgmentStatus=" + this.getJudgmentStatus() + ", stageStatus=" + this.getStageStatus() + ", overdueStatus=" + this.getOverdueStatus() + ")";
    }

    /**
     * All five charts start null, so equals, hashCode and toString work before any setter is
     * called.
     */
    public ChartTabDataDTO() {
    }
}
