/*
 * Names the parent code "-1" as the constant 第一级. value() returns that code for framework lookup,
 * and display() returns the constant name.
 */
package com.garralin.landteam.platform.organization.res3.api.em;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

public enum OrgParentEnum implements GiVisualValuable<String> {

    第一级("-1");

    @GaModelField(isID = true)
    private String code;

    OrgParentEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String display() {
        return this.name();
    }

    @Override
    public String value() {
        return code;
    }

    /**
     * Looks the constant up by its String code through GemUtil, passing ifNull as the fallback
     * argument. For example, "-1" matches 第一级.
     */
    public static OrgParentEnum valueOf(String value, OrgParentEnum ifNull) {
        return GemUtil.valueOf(OrgParentEnum.class, value, ifNull);
    }

}
