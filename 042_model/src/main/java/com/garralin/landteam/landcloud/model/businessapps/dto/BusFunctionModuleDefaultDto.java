/*
 * Adds nothing to BusFunctionModuleDefaultPo, so it carries exactly the same fields and accessors.
 */
package com.garralin.landteam.landcloud.model.businessapps.dto;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionModuleDefaultPo;

public class BusFunctionModuleDefaultDto extends BusFunctionModuleDefaultPo
{
}
