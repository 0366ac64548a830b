/*
 * Declares one operation that removes an entry, identified by both an id and a client id.
 */
package com.garralin.landteam.gas.servface.oauth2;

/**
 * @Description: 授权oauth2Service
 */
public interface Oauth2AuthorizationService {
    void removeById(String id, String clientId);
}
