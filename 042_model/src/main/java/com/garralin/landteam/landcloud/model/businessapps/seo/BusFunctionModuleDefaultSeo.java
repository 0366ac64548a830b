/*
 * Adds no members to BusFunctionModuleDefaultPo, so it carries exactly that entity's fields and
 * accessors.
 */
package com.garralin.landteam.landcloud.model.businessapps.seo;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionModuleDefaultPo;

public class BusFunctionModuleDefaultSeo extends BusFunctionModuleDefaultPo {
}
