/*
 * Adds no members to BusAppsApproveRecordPo, so it carries exactly that entity's fields and
 * accessors.
 */
package com.garralin.landteam.landcloud.model.businessapps.seo;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsApproveRecordPo;

public class  BusAppsApproveRecordSeo extends BusAppsApproveRecordPo {
}
