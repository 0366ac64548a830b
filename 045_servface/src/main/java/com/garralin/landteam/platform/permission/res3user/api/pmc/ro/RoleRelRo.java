package com.garralin.landteam.platform.permission.res3user.api.pmc.ro;

import java.io.Serializable;

/**
 * Permission service (platform) result type, written from its callers: landcloud's OauthUserService names it; MClueTransactService reads the role's code.
 */
public class RoleRelRo implements Serializable {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
