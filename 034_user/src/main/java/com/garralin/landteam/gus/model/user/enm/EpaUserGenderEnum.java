/*
 * Maps gender names to the string codes stored in the gender column, offering the name for
 * display, the code as value, and lookup from a code.
 */
package com.garralin.landteam.gus.model.user.enm;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

public enum EpaUserGenderEnum implements GiVisualValuable<String> {
    男("0"),
    女("1");

    @GaModelField(isID = true)
    private String code;

    private EpaUserGenderEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    /**
     * Returns the constant's own name, so 女 displays as 女 while its value() is "1".
     */
    public String display() {
        return this.name();
    }

    @Override
    public String value() {
        return this.code;
    }

    /**
     * Lookup by code is delegated to GemUtil, with defaultValue passed along for codes it cannot
     * match.
     */
    public static EpaUserGenderEnum valueOf(String code, EpaUserGenderEnum defaultValue) {
        return (EpaUserGenderEnum)GemUtil.valueOf(EpaUserGenderEnum.class, code, defaultValue);
    }

}
