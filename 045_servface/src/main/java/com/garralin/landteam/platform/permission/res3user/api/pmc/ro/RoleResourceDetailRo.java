package com.garralin.landteam.platform.permission.res3user.api.pmc.ro;

import java.io.Serializable;

/**
 * Permission service (platform) result type, written from its callers: landcloud's OauthUserService names it; no caller reads a member of it.
 */
public class RoleResourceDetailRo implements Serializable {
}
