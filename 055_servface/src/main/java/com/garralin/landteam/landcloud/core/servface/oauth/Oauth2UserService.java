package com.garralin.landteam.landcloud.core.servface.oauth;

import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;

/**
 * Users and organizations of the platform (reached through its res3 services).
 */
public interface Oauth2UserService {

    /**
     * The organization with this id, or null when the platform has none.
     */
    OrganizationReso getOrg(String orgId);
}
