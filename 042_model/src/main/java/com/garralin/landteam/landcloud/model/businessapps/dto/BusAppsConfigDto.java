/*
 * Adds nothing to BusAppsConfigPo, so it carries exactly the same fields and accessors.
 */
package com.garralin.landteam.landcloud.model.businessapps.dto;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsConfigPo;

public class BusAppsConfigDto extends BusAppsConfigPo
{
}
