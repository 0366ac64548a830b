/*
 * Maps organization type names to the Integer codes 1, 2 and 3 used in orgTypeCode fields. value()
 * returns the code and display() the constant name.
 */
package com.garralin.landteam.platform.organization.res3.api.em;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

public enum OrganizationTypeCodeEnum implements GiVisualValuable<Integer> {
    /**
     * Codes come from the constructor argument, not from ordinal(), so reordering the constants
     * leaves stored values valid.
     */
    党委政府(1),
    自然资源系统(2),
    其他政府部门(3);



    @GaModelField(isID = true)
    private Integer code;

    OrganizationTypeCodeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    public String display() {
        return this.name();
    }

    @Override
    public Integer value() {
        return code;
    }

    /**
     * Resolves an Integer code to its constant through GemUtil, passing ifNull as the fallback.
     * For example, 3 gives 其他政府部门.
     */
    public static OrganizationTypeCodeEnum valueOf(Integer value, OrganizationTypeCodeEnum ifNull) {
        return GemUtil.valueOf(OrganizationTypeCodeEnum.class, value, ifNull);
    }
}
