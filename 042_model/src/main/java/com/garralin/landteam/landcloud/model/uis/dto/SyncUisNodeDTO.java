/*
 * Lombok data holder with id, nodeAppKey, nodeFilter and nodeDesc strings, the same four fields as
 * TbSyncNode.
 */
package com.garralin.landteam.landcloud.model.uis.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SyncUisNodeDTO {
    private String id;
    private String nodeAppKey;
    private String nodeFilter;
    private String nodeDesc;
}
