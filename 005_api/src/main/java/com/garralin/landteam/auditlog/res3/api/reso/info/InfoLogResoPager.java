/*
 * Binds GwPager to InfoLogReso, giving InfoLogRes3Service.searchPager a concrete page type.
 */
package com.garralin.landteam.auditlog.res3.api.reso.info;

import com.gw.base.data.page.support.GwPager;

public class InfoLogResoPager extends GwPager<InfoLogReso> {
}
