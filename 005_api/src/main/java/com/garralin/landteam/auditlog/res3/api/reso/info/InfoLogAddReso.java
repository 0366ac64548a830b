/*
 * Carries one info-log entry for InfoLogRes3Service.addLog: a tracer ID, marks, details text and a
 * time. The fields are plain, with getters and setters that do no validation or defaulting, so
 * null strings pass through unchanged.
 */
package com.garralin.landteam.auditlog.res3.api.reso.info;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

@GaModel(text = "信息日志添加")
public class InfoLogAddReso implements Serializable {

    /**
     * Fixed at 1, so serialized instances stay readable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    @GaModelField(text = "用户ID")
    private String tracerId;

    @GaModelField(text = "标记")
    private String marks;

    @GaModelField(text = "描述")
    private String details;

    /**
     * A primitive long, so an entry whose time is never set carries 0, not null.
     */
    @GaModelField(text = "时间")
    private long ctime;

    public String getTracerId() {
        return tracerId;
    }

    public void setTracerId(String tracerId) {
        this.tracerId = tracerId;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
