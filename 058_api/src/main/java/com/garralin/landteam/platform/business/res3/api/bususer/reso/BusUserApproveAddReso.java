/*
 * Holds one review decision sent to busUserApprove: which application is reviewed, who reviewed
 * it, the outcome, a reason and a remark. The endpoint runs Spring validation on it before the
 * implementation sees it.
 */
package com.garralin.landteam.platform.business.res3.api.bususer.reso;

import com.garralin.landteam.platform.business.res3.api.bususer.em.BusUserApproveStatusEm;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "业务用户审核")
public class BusUserApproveAddReso {

    @GaModelField(text = "申请ID")
    private String applyId;

    @GaModelField(text = "审核用户")
    private String approveUserId;

    @GaModelField(text = "审批结果" ,em = BusUserApproveStatusEm.class)
    private Integer statusApprove;

    @GaModelField(text = "审核原因")
    private String approveReason;

    @GaModelField(text = "备注")
    private String remark;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getApproveUserId() {
        return approveUserId;
    }

    public void setApproveUserId(String approveUserId) {
        this.approveUserId = approveUserId;
    }

    /**
     * statusApprove holds the raw Integer code of BusUserApproveStatusEm (0 or 1), and nothing in
     * this class limits it to those values. BusUserApproveStatusEm.valueOf(code, fallback) turns
     * it back into a constant, for example 1 gives the second constant.
     */
    public Integer getStatusApprove() {
        return statusApprove;
    }

    public void setStatusApprove(Integer statusApprove) {
        this.statusApprove = statusApprove;
    }

    public String getApproveReason() {
        return approveReason;
    }

    public void setApproveReason(String approveReason) {
        this.approveReason = approveReason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
