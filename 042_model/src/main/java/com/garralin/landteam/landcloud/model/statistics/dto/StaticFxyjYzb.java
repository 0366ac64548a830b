/*
 * Holds one row of statistics as a plain mutable bean with a private field, a setter and a getter
 * for each of sixteen values. It has no logic, validation or explicit constructor, so each value
 * keeps its Java default until a caller sets it.
 */
package com.garralin.landteam.landcloud.model.statistics.dto;

/**
 * Two groups of five fields, prefixed xzwt and clwt, share one shape: Num counts as int, while Mj
 * and Percent values are stored as String, so any number formatting happens before they are set.
 */
public class StaticFxyjYzb {
    private String xh; //编号
    private String xzqdm;
    private String xzqmc;
    /**
     * As an int this defaults to zero when never set, whereas the String fields stay null.
     */
    private int pm; //排名
    private String color;
    private int xzwtWtqkNum;
    private String xzwtWtqkMj;
    private int xzwtWtzgNum;
    private String xzwtWtzgMj;
    private String xzwtWtzgPercent;
    private int clwtWtqkNum;
    private String clwtWtqkMj;
    private int clwtWtzgNum;
    private String clwtWtzgMj;
    private String clwtWtzgPercent;
    /**
     * Stands apart from both prefixed groups and, like them, is kept as text rather than a number.
     */
    private String percent;

    /**
     * Every setter stores its argument as given without checks, so null, empty or out-of-range
     * text passes through unchanged.
     */
    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    public void setPm(int pm) {
        this.pm = pm;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setXzwtWtqkNum(int xzwtWtqkNum) {
        this.xzwtWtqkNum = xzwtWtqkNum;
    }

    public void setXzwtWtqkMj(String xzwtWtqkMj) {
        this.xzwtWtqkMj = xzwtWtqkMj;
    }

    public void setXzwtWtzgNum(int xzwtWtzgNum) {
        this.xzwtWtzgNum = xzwtWtzgNum;
    }

    public void setXzwtWtzgMj(String xzwtWtzgMj) {
        this.xzwtWtzgMj = xzwtWtzgMj;
    }

    public void setXzwtWtzgPercent(String xzwtWtzgPercent) {
        this.xzwtWtzgPercent = xzwtWtzgPercent;
    }

    public void setClwtWtqkNum(int clwtWtqkNum) {
        this.clwtWtqkNum = clwtWtqkNum;
    }

    public void setClwtWtqkMj(String clwtWtqkMj) {
        this.clwtWtqkMj = clwtWtqkMj;
    }

    public void setClwtWtzgNum(int clwtWtzgNum) {
        this.clwtWtzgNum = clwtWtzgNum;
    }

    public void setClwtWtzgMj(String clwtWtzgMj) {
        this.clwtWtzgMj = clwtWtzgMj;
    }

    public void setClwtWtzgPercent(String clwtWtzgPercent) {
        this.clwtWtzgPercent = clwtWtzgPercent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    /**
     * Every getter returns the stored field directly, with no fallback substituted for an unset
     * value.
     */
    public String getXh() {
        return xh;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public String getXzqmc() {
        return xzqmc;
    }

    public int getPm() {
        return pm;
    }

    public String getColor() {
        return color;
    }

    public int getXzwtWtqkNum() {
        return xzwtWtqkNum;
    }

    public String getXzwtWtqkMj() {
        return xzwtWtqkMj;
    }

    public int getXzwtWtzgNum() {
        return xzwtWtzgNum;
    }

    public String getXzwtWtzgMj() {
        return xzwtWtzgMj;
    }

    public String getXzwtWtzgPercent() {
        return xzwtWtzgPercent;
    }

    public int getClwtWtqkNum() {
        return clwtWtqkNum;
    }

    public String getClwtWtqkMj() {
        return clwtWtqkMj;
    }

    public int getClwtWtzgNum() {
        return clwtWtzgNum;
    }

    public String getClwtWtzgMj() {
        return clwtWtzgMj;
    }

    public String getClwtWtzgPercent() {
        return clwtWtzgPercent;
    }

    public String getPercent() {
        return percent;
    }
}
