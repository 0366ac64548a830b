/*
 * Lists the review states of an application with their integer codes. display() shows the constant
 * name itself, and valueOf(Integer, default) hands the lookup by code, together with defValue, to
 * GemUtil.
 */
package com.garralin.landteam.platform.business.res3user.api.user.em;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

public enum BusApplyApproveEm implements GiVisualValuable<Integer> {


    /**
     * Declaration order does not follow the codes: ordinals 0..3 map to codes 2, 1, 0, -1. Compare
     * and store by code, not ordinal().
     */
    已撤销(2),
    通过(1),
    不通过(0),
    未审批(-1),

    ;


    @GaModelField(isID = true)
    private Integer code;

    
    private BusApplyApproveEm(Integer c) {
        code = c;
    }
    
    public Integer getCode() {
        return this.code;
    }
    
    public String display() {
        return this.name();
    }
    
    public static BusApplyApproveEm valueOf(Integer c, BusApplyApproveEm defValue) {
        return GemUtil.valueOf(BusApplyApproveEm.class, c, defValue);
    }

    @Override
    public Integer value() {
        return this.code;
    }
}
