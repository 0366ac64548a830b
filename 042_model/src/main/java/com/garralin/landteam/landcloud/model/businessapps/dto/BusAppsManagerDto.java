/*
 * Adds nothing to BusAppsManagerPo, so it carries exactly the same fields and accessors.
 */
package com.garralin.landteam.landcloud.model.businessapps.dto;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsManagerPo;

public class BusAppsManagerDto extends BusAppsManagerPo
{
}
