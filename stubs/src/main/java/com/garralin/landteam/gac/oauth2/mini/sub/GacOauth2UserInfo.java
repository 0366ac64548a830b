/* Stand-in for the OAuth2 sign-in client library's user info (outside code, not served by any registry): written from its callers. */
package com.garralin.landteam.gac.oauth2.mini.sub;

/** The signed-in user, kept in the session under this class's simple name. */
public class GacOauth2UserInfo implements java.io.Serializable {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
