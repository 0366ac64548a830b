/*
 * Carries one business-log entry for BusLogRes3Service.addLog: a tracer ID, a business type, a
 * business ID and a time. The fields are plain, with getters and setters that do no validation or
 * defaulting.
 */
package com.garralin.landteam.auditlog.res3.api.reso.bus;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

@GaModel(text = "信息日志添加")
public class BusLogAddReso implements Serializable {

    /**
     * Fixed at 1, so Java serialization keeps reading older streams after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    @GaModelField(text = "跟踪ID")
    private String tracerId;

    @GaModelField(text = "业务类型")
    private String busType;

    @GaModelField(text = "业务ID")
    private String busId;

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

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }
}
