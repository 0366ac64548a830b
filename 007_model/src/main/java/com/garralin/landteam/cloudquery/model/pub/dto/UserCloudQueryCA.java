/*
 * Holds one user's total area and query count as public fields; toString joins them with an
 * underscore, so 12.5 and 3 give 12.5_3.
 */
package com.garralin.landteam.cloudquery.model.pub.dto;

/**
 * 用户云查询统计
 */
public class UserCloudQueryCA {

    /**
     * 查询面积
     */
    public double area;

    /**
     * 查询数量
     */
    public int count;

    @Override
    public String toString() {
        return area + "_" + count;
    }
}
