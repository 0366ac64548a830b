package com.garralin.landteam.platform.permission.res3.api.pmc.reso;

import java.io.Serializable;

/**
 * Permission service (platform) result type, written from its callers: landcloud's OauthUserService names it; MClueTransactService reads the role's name.
 */
public class RoleRelReso implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
