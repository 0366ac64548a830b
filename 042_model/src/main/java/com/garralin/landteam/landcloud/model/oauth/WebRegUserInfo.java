package com.garralin.landteam.landcloud.model.oauth;

import java.io.Serializable;

/**
 * Written from its callers: OauthUserService names it as a parameter or result; no caller reads a member of it.
 */
public class WebRegUserInfo implements Serializable {
}
