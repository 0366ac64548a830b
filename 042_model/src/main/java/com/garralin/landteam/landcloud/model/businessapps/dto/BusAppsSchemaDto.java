/*
 * Adds nothing to BusAppsSchemaPo, so it carries exactly the same fields and accessors.
 */
package com.garralin.landteam.landcloud.model.businessapps.dto;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsSchemaPo;

public class BusAppsSchemaDto extends BusAppsSchemaPo
{
}
