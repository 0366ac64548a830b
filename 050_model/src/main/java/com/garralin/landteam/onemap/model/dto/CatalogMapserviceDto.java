/*
 * Lombok-built holder that pairs one catalog record with a single catalog layer record, not a
 * list, with generated accessors, builder and constructors.
 */
package com.garralin.landteam.onemap.model.dto;

import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalog;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogLayer;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CatalogMapserviceDto{
    private OneMapCatalog catalog;
    /**
     * Holds exactly one layer, so a catalog with several layers needs one of these objects per
     * layer.
     */
    private OneMapCatalogLayer mapLayer;

}
