/*
 * Adds no members to BusAppsFunctionRelPo, so it carries exactly that entity's fields and
 * accessors.
 */
package com.garralin.landteam.landcloud.model.businessapps.seo;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsFunctionRelPo;

public class BusAppsFunctionRelSeo extends BusAppsFunctionRelPo {
}
