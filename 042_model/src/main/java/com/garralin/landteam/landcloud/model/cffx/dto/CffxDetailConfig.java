/*
 * Lombok data holder that pairs the self and other flags with their data lists and intersection
 * thresholds.
 */
package com.garralin.landteam.landcloud.model.cffx.dto;

import lombok.Data;

import java.util.List;

@Data
public class CffxDetailConfig {

    /**
     * Primitive booleans default to false, and Lombok names their getters isSelf and isOther.
     */
    private boolean self;
    private boolean other;
    /**
     * Boxed Double, so it stays null when unset, unlike the two flags.
     */
    private Double minIntersectArea;
    // 0-1 之间
    private Double minIntersectRateSelf;
    private Double minIntersectRateOther;
    private List<CffxDataDto> selfs;
    private List<CffxDataDto> others;
}
