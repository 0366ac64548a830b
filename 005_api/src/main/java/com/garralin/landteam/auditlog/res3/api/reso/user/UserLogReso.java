/*
 * Carries one stored user-log entry: its id, client id, trace id, user id and time. Each field
 * sits behind a plain getter and setter with no validation, so unset fields read null.
 */
package com.garralin.landteam.auditlog.res3.api.reso.user;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;
import java.util.Date;

@GaModel(text = "用户日志")
public class UserLogReso implements Serializable {

    private static final long serialVersionUID = 1L;

    @GaModelField(text = "ID")
    private String id;

    @GaModelField(text = "客户端ID")
    private String clientId;

    @GaModelField(text = "追踪ID")
    private String tracerId;

    @GaModelField(text = "用户ID")
    private String userId;

    /**
     * This is a java.util.Date, whereas UserLogAddReso takes the time as a long. setCtime keeps
     * the caller's Date object itself, so later changes to that object show through here.
     */
    @GaModelField(text = "时间")
    private Date ctime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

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

    public Date getCtime() {
        return ctime;
    }

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }
}
