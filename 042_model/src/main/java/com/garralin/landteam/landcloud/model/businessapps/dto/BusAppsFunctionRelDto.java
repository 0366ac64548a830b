/*
 * Adds nothing to BusAppsFunctionRelPo, so it carries exactly the same fields and accessors.
 */
package com.garralin.landteam.landcloud.model.businessapps.dto;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsFunctionRelPo;

public class BusAppsFunctionRelDto extends BusAppsFunctionRelPo
{

}
