/*
 * Holds the filters of an info-log search: tracer id, user id, a marks text and a time window.
 */
package com.garralin.landteam.auditlog.dao.info;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.util.Date;

@GaModel(text = "信息日志Seo")
public class InfoLogSeo {

    @GaModelField(text = "追踪ID")
    private String tracerId;

    /**
     * auditlog_info stores no user, so this filter can only be met through a table that does, such
     * as auditlog_user under the same tracer.
     */
    @GaModelField(text = "用户ID")
    private String userId;

    /**
     * Only part of the tag needs to be given; the service test's info search by sec finds a record
     * marked second.
     */
    @GaModelField(text = "标记")
    private String marks;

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

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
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
