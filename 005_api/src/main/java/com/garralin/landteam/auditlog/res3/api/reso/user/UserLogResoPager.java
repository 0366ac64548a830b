/*
 * Binds GwPager to UserLogReso, giving UserLogRes3Service.searchPager a concrete page type.
 */
package com.garralin.landteam.auditlog.res3.api.reso.user;

import com.gw.base.data.page.support.GwPager;

public class UserLogResoPager extends GwPager<UserLogReso> {
}
