/*
 * Lombok-built holder that pairs one catalog record with a list of catalog layer records, with
 * generated accessors, a builder, and no-arg and all-args constructors.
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
public class CatalogLayerDto {
    private OneMapCatalog catalog;
    /**
     * The list is stored and returned as given, so it may be null and callers share the same
     * instance.
     */
    private List<OneMapCatalogLayer> mapLayer;
}
