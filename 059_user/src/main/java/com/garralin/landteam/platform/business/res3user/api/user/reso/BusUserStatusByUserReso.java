/*
 * Reports the current user's business-account state from the userStatus endpoint: account ids, a
 * status code from BusUserStatusEm, a registration address and the related application number.
 */
package com.garralin.landteam.platform.business.res3user.api.user.reso;

import com.garralin.landteam.platform.business.res3user.api.user.em.BusUserStatusEm;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "业务用户状态")
public class BusUserStatusByUserReso {


    @GaModelField(text = "业务用户ID")
    private String busUserId;

    /**
     * The property is spelled midUserid, with a lower-case id, unlike midUserId in the sibling
     * beans. Its getter and setter use the same spelling.
     */
    @GaModelField(text = "统一用户ID")
    private String midUserid;

    @GaModelField(text = "用户状态",em = BusUserStatusEm.class)
    private Integer status;

    @GaModelField(text = "注册地址")
    private String registerUrl;


    @GaModelField(text = "申请单号")
    private String applyId;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getBusUserId() {
        return busUserId;
    }

    public void setBusUserId(String busUserId) {
        this.busUserId = busUserId;
    }

    public String getMidUserid() {
        return midUserid;
    }

    public void setMidUserid(String midUserid) {
        this.midUserid = midUserid;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Converts the raw status through GemUtil, passing 非业务用户 (-1) as the default value. As a
     * public getter it may also show up as a statusEnum property when the bean is serialized.
     */
    public BusUserStatusEm getStatusEnum() {
        return GemUtil.valueOf(BusUserStatusEm.class,status,BusUserStatusEm.非业务用户);
    }


    public void setStatus(Integer status) {
        this.status = status;
    }


    public String getRegisterUrl() {
        return registerUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }
}
