/*
 * Holds counters and a string set for one xzqmc; it is built either empty, ready to accumulate, or
 * filled from given values.
 */
package com.garralin.landteam.landcloud.model.statistics.dto;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public class DlgqStatistics {

    private String xzqmc;

    private Integer tb;

    private Integer tj;

    private Integer zp;

    private Integer cyry;

    /**
     * The first constructor makes zydw a HashSet, which drops duplicates, so its size counts
     * distinct strings: adding "a" twice leaves a size of 1.
     */
    private Set<String> zydw;

    /**
     * Starts every counter at 0 and the set empty, so callers can add to tb, tj, zp, cyry and zydw
     * without null checks.
     */
    public DlgqStatistics(String xzqmc){
        this.xzqmc = xzqmc;
        this.tb = 0;
        this.tj = 0;
        this.zp = 0;
        this.cyry = 0;
        this.zydw = new HashSet<>();
    }

    // percent is accepted but not stored
    public DlgqStatistics(String xzqmc, Integer tb, Integer tj, Integer zp, Integer cyry, Set<String> zydw, BigDecimal percent){
        // Stores the given counters and set as passed, with no copy and no null check, so a null
        // argument stays null.
        this.xzqmc = xzqmc;
        this.tb = tb;
        this.tj = tj;
        this.zp = zp;
        this.cyry = cyry;
        this.zydw = zydw;
    }

    public String getXzqmc() {
        return xzqmc;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    public Integer getTb() {
        return tb;
    }

    public void setTb(Integer tb) {
        this.tb = tb;
    }

    public Integer getTj() {
        return tj;
    }

    public void setTj(Integer tj) {
        this.tj = tj;
    }

    public Integer getZp() {
        return zp;
    }

    public void setZp(Integer zp) {
        this.zp = zp;
    }

    public Integer getCyry() {
        return cyry;
    }

    public void setCyry(Integer cyry) {
        this.cyry = cyry;
    }

    public Set<String> getZydw() {
        return zydw;
    }

    public void setZydw(Set<String> zydw) {
        this.zydw = zydw;
    }
}
