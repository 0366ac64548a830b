/*
 * Input for adding a user-log entry: trace id, user id and its time.
 */
package com.garralin.landteam.auditlog.res3.api.reso.user;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

@GaModel(text = "用户日志添加")
public class UserLogAddReso implements Serializable {

    private static final long serialVersionUID = 1L;

    @GaModelField(text = "追踪ID")
    private String tracerId;

    @GaModelField(text = "用户ID")
    private String userId;

    /**
     * ctime is a primitive long, unlike the Date used by UserLogReso, so an unset value reads as 0
     * rather than null, and this class fixes no unit for it.
     */
    @GaModelField(text = "时间")
    private long ctime;

    public String getTracerId() {
        return tracerId;
    }

    public void setTracerId(String tracerId) {
        this.tracerId = tracerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
