/*
 * Result holder with a success flag and a message text, labelled with GaModel annotations and
 * exposed through plain getters and setters.
 */
package com.garralin.landteam.platform.organization.res3user.api.ro;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "操作结果")
public class MsgRo {

    /**
     * Boxed Boolean, so a new instance reports null rather than false until setSuccess is called.
     */
    @GaModelField(text = "是否成功")
    private Boolean success;

    @GaModelField(text = "信息")
    private String msg;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
