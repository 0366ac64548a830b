/*
 * Holds the filters of a user-log search: tracer id, user id, and a window on the record time.
 */
package com.garralin.landteam.auditlog.dao.user;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.util.Date;

@GaModel(text = "用户日志Seo")
public class UserLogSeo {

    @GaModelField(text = "追踪ID")
    private String tracerId;

    @GaModelField(text = "用户ID")
    private String userId;

    /**
     * In the service test, a start one hour ahead of now matches none of the records just written,
     * while leaving both ends null keeps the other filters in force; so the start acts as a lower
     * bound on ctime.
     */
    @GaModelField(text = "开始时间")
    private Date startTime;

    @GaModelField(text = "结束时间")
    private Date endTime;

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

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
