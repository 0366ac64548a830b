/*
 * Contract for mapping an access token to its SSO group ID.
 */
package com.garralin.landteam.gas.authentication.server;

/**
 * 获取SSO分组ID
 */
public interface GasSsoGroupService {
    String getSsoGroupId(String accessToken);
}
