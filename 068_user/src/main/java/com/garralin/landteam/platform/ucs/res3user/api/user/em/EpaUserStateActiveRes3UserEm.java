/*
 * Lists the two activation states with integer codes, 1 for 启用 and 0 for 禁用, exposed as the enum's
 * value.
 */
package com.garralin.landteam.platform.ucs.res3user.api.user.em;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public enum EpaUserStateActiveRes3UserEm implements GiVisualValuable<Integer> {
    启用(1),
    禁用(0);

    /**
     * The code is marked as the model ID field.
     */
    @GaModelField(isID = true)
    private Integer code;


    public Integer getCode() {
        return code;
    }

    /**
     * The label is the constant's own name, so code 1 displays as 启用.
     */
    public String display() {
        return this.name();
    }

    @Override
    public Integer value() {
        return this.code;
    }

    /**
     * Passes this enum class, the code and the ifNull fallback to GemUtil.valueOf, then casts the
     * result.
     */
    public static EpaUserStateActiveRes3UserEm valueOf(Integer code, EpaUserStateActiveRes3UserEm ifNull) {
        return (EpaUserStateActiveRes3UserEm) GemUtil.valueOf(EpaUserStateActiveRes3UserEm.class, code, ifNull);
    }
}
