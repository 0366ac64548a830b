/*
 * Holds one chart's data, a list of x-axis labels and a list of series, with equality, hashing and
 * text built from those two fields.
 */
package com.garralin.landteam.landcloud.service.dto;

import java.util.List;

public class ChartDataDTO {
    private List<String> xAxis;
    private List<SeriesData> series;


    public List<String> getXAxis() {
        return this.xAxis;
    }

    public List<SeriesData> getSeries() {
        return this.series;
    }

    /**
     * The given list is stored as is, so later changes to it change this object's equality and
     * hash.
     */
    public void setXAxis(final List<String> xAxis) {
        this.xAxis = xAxis;
    }

    public void setSeries(final List<SeriesData> series) {
        this.series = series;
    }

    /**
     * Two instances are equal when each pair of lists is both null or equal by List.equals, which
     * compares elements in order; the other object's canEqual lets a subclass refuse the match.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ChartDataDTO)) {
            return false;
        } else {
            ChartDataDTO other = (ChartDataDTO)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$xAxis = this.getXAxis();
                Object other$xAxis = other.getXAxis();
                if (this$xAxis == null) {
                    if (other$xAxis != null) {
                        return false;
                    }
                } else if (!this$xAxis.equals(other$xAxis)) {
                    return false;
                }

                Object this$series = this.getSeries();
                Object other$series = other.getSeries();
                if (this$series == null) {
                    if (other$series != null) {
                        return false;
                    }
                } else if (!this$series.equals(other$series)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ChartDataDTO;
    }

    /**
     * Starts at 1, then for each field multiplies by 59 and adds the list's hash, or 43 for null.
     * With both fields null: (1*59+43)*59+43 = 6061.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $xAxis = this.getXAxis();
        result = result * 59 + ($xAxis == null ? 43 : $xAxis.hashCode());
        Object $series = this.getSeries();
        result = result * 59 + ($series == null ? 43 : $series.hashCode());
        return result;
    }

    public String toString() {
        return "ChartDataDTO(xAxis=" + this.getXAxis() + ", series=" + this.getSeries() + ")";
    }

    public ChartDataDTO() {
    }
}
