/*
 * Adds nothing to BusFunctionModulePo, so it carries exactly the same fields and accessors.
 */
package com.garralin.landteam.landcloud.model.businessapps.dto;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionModulePo;

public class BusFunctionModuleDto extends BusFunctionModulePo
{
}
