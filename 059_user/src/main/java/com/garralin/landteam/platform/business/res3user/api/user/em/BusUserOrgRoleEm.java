/*
 * Lists the roles a user can hold within an organization, keyed by a string code.
 */
package com.garralin.landteam.platform.business.res3user.api.user.em;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

public enum BusUserOrgRoleEm implements GiVisualValuable<String> {

    /**
     * Each code is the same text as its constant name, so value(), getCode() and display() all
     * return one string, e.g. 联络员 for 联络员. Renaming a constant changes display() but not the code.
     */
    管理员("管理员"),
    联络员("联络员"),
    普通用户("普通用户"),

    ;


    @GaModelField(isID = true)
    private String code;

    
    private BusUserOrgRoleEm(String c) {
        code = c;
    }
    
    public String getCode() {
        return this.code;
    }
    
    public String display() {
        return this.name();
    }

    @Override
    public String value() {
        return this.code;
    }

    public static BusUserOrgRoleEm valueOf(String c, BusUserOrgRoleEm defValue) {

        return GemUtil.valueOf(BusUserOrgRoleEm.class, c, defValue);
    }
}
