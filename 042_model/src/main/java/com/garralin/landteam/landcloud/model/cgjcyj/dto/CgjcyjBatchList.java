/*
 * Page of import batch records, each carrying a warning count.
 */
package com.garralin.landteam.landcloud.model.cgjcyj.dto;

import java.util.List;

import lombok.Data;

@Data
public class CgjcyjBatchList extends PageInfo{
    private List<CgjcyjClueImportRecord> batchs;
}
