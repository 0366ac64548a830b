/*
 * Holds the filters for an info-log search: trace id, user id, marks and a time window. Both time
 * bounds carry Spring's @DateTimeFormat with the GemDatePattern.ISO8601Long pattern. When Spring
 * binds them from request text, a value that does not match that pattern fails conversion instead
 * of being parsed loosely.
 */
package com.garralin.landteam.auditlog.res3.api.reso.info;

import com.gw.base.data.common.GemDatePattern;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import org.springframework.format.annotation.DateTimeFormat;

import java.io.Serializable;
import java.util.Date;

@GaModel(text = "信息日志查询")
public class InfoLogSearchReso implements Serializable {

    private static final long serialVersionUID = 1L;

    @GaModelField(text = "追踪ID")
    private String tracerId;

    @GaModelField(text = "用户ID")
    private String userId;

    @GaModelField(text = "标记")
    private String marks;

    /**
     * Nothing here checks that startTime comes before endTime or that either is set, so each may
     * be null.
     */
    @DateTimeFormat(pattern = GemDatePattern.ISO8601Long)
    @GaModelField(text = "开始时间")
    private Date startTime;

    @DateTimeFormat(pattern = GemDatePattern.ISO8601Long)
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
