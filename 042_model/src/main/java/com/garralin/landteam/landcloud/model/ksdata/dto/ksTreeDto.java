/*
 * Recursive tree node holding an id, a label, a raw Map of data and child nodes.
 */
package com.garralin.landteam.landcloud.model.ksdata.dto;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 矿山树节点
 */
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Getter
@Setter
public class ksTreeDto {
    private String id;
    private String label;
    private Map data;
    private List<ksTreeDto> children;
    /**
     * Lombok names the accessors isHaveChild and setHaveChild, dropping the is prefix only from
     * the setter; the field defaults to false and children to null.
     */
    private boolean isHaveChild;
}
