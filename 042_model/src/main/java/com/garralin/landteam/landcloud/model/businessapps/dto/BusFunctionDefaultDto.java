/*
 * Adds nothing to BusFunctionDefaultPo, so it carries exactly the same fields and accessors.
 */
package com.garralin.landteam.landcloud.model.businessapps.dto;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionDefaultPo;

public class BusFunctionDefaultDto extends BusFunctionDefaultPo
{
}
