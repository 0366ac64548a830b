/*
 * Adds no members to BusFunctionDefaultPo, so it carries exactly that entity's fields and
 * accessors.
 */
package com.garralin.landteam.landcloud.model.businessapps.seo;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionDefaultPo;

public class BusFunctionDefaultSeo extends BusFunctionDefaultPo {
}
