/*
 * Adds no members to BusFunctionModulePo, so it carries exactly that entity's fields and
 * accessors.
 */
package com.garralin.landteam.landcloud.model.businessapps.seo;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionModulePo;

public class BusFunctionModuleSeo extends BusFunctionModulePo {
}
