/*
 * Looks up a role as a map from a Long operator, a bizid and a String user id.
 */
package com.garralin.landteam.landcloud.servface.user;

import java.util.Map;

public interface MIUserManageService {
    Map<String,Object> getRoleByUseridAndBizid(Long operator, String bizid, String useId);
}
