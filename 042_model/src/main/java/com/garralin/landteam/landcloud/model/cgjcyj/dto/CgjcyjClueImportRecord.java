/*
 * Import record entity plus a warning count; Lombok @Data generates its accessors.
 */
package com.garralin.landteam.landcloud.model.cgjcyj.dto;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRecord;

import lombok.Data;

@Data
public class CgjcyjClueImportRecord extends JcClueImportRecord {
    private Integer warnCount;
}
