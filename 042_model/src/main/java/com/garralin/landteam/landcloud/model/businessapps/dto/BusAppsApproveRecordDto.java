/*
 * Adds nothing to BusAppsApproveRecordPo, so it carries exactly the same fields and accessors.
 */
package com.garralin.landteam.landcloud.model.businessapps.dto;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsApproveRecordPo;

public class BusAppsApproveRecordDto extends BusAppsApproveRecordPo
{
}
