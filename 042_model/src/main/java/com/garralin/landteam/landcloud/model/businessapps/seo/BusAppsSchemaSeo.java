/*
 * Adds no members to BusAppsSchemaPo, so it carries exactly that entity's fields and accessors.
 */
package com.garralin.landteam.landcloud.model.businessapps.seo;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsSchemaPo;

public class BusAppsSchemaSeo extends BusAppsSchemaPo {
}
