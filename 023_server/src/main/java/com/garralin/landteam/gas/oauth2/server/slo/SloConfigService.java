/*
 * Looks up the logout URL configured for a given client ID.
 */
package com.garralin.landteam.gas.oauth2.server.slo;

public interface SloConfigService {
    String loadClientLogoutUrl(String clientId);
}
