package com.garralin.landteam.platform.gac.rpc.api.oauth2.em;

/**
 * 授权方式: the lower-cased constant name is the OAuth 2.0 grant_type.
 */
public enum GrantTypeRpcEm {
    CLIENT_CREDENTIALS,
    REFRESH_TOKEN,
    AUTHORIZATION_CODE,
    IMPLICIT,
    PASSWORD
}
