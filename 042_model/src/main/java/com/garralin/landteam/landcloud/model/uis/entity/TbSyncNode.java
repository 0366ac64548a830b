/*
 * Lombok data class with the same four string fields as SyncUisNodeDTO, implementing GiCrudEntity
 * keyed by a String id.
 */
package com.garralin.landteam.landcloud.model.uis.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TbSyncNode implements GiCrudEntity<String> {
    private String id;
    private String nodeAppKey;
    private String nodeFilter;
    private String nodeDesc;

    /**
     * Returns the same id field that the Lombok-made getId returns.
     */
    @Override
    public String id() {
        return id;
    }
}
