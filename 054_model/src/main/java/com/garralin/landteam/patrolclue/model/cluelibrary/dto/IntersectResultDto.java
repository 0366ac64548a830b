/*
 * Carries one intersection result row; Lombok's @Data generates its getters, setters, equals,
 * hashCode and toString.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.dto;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class IntersectResultDto {
    String fId;
    String fClueid;
    String fName;
    String fSjpc;
    String fXzqmc;
    String fLocation;
    BigDecimal fArea;
    String fSourceid;
}
