/*
 * Lombok-built holder with the same two fields as CatalogLayerDto: one catalog record and a list
 * of catalog layer records, with generated accessors, builder and constructors.
 */
package com.garralin.landteam.onemap.model.dto;

import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalog;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogLayer;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CatalogMapListDto{
    private OneMapCatalog catalog;
    /**
     * The builder leaves this list null unless it is set explicitly.
     */
    private List<OneMapCatalogLayer> mapLayer;
}
