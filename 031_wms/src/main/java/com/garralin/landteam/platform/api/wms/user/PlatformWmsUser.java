/*
 * Holds the logged-in wms user's id after WmsPermissionInterceptor admits a request.
 */
package com.garralin.landteam.platform.api.wms.user;

import java.io.Serializable;

/**
 * 运维端用户: the logged-in user of the wms console.
 */
public class PlatformWmsUser implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The class's own name is the request attribute key, so readers can fetch the user without a
     * separate constant.
     */
    public static final String REQUEST_ATTRIBUTE = PlatformWmsUser.class.getName();

    private String userId;

    /**
     * The no-argument constructor leaves userId null for frameworks that fill it through the
     * setter.
     */
    public PlatformWmsUser() {
    }

    public PlatformWmsUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
