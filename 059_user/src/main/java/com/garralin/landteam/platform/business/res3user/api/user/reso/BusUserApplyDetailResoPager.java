/*
 * A typed page of application rows, giving the page endpoint a concrete return type.
 */
package com.garralin.landteam.platform.business.res3user.api.user.reso;

import com.gw.base.data.page.support.GwPager;

public class BusUserApplyDetailResoPager extends GwPager<BusUserApplyDetailReso> {
}
