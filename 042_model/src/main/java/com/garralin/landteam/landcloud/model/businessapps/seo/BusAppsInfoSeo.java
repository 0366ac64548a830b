/*
 * Adds no members to BusAppsInfoPo, so it carries exactly that entity's fields and accessors.
 */
package com.garralin.landteam.landcloud.model.businessapps.seo;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsInfoPo;

public class BusAppsInfoSeo extends BusAppsInfoPo {
}
