package com.garralin.landteam.onemap.model.dto;

import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogFile;
import com.garralin.landteam.onemap.model.entity.file.FileMeta;

import java.util.List;

import lombok.Data;

/**
 * Metadata view of one catalog version: description HTML, meta items and files.
 */
@Data
public class CatalogMetaDto {
    private String desc;
    private List<FileMeta> items;
    private List<OneMapCatalogFile> catalogFiles;
}
