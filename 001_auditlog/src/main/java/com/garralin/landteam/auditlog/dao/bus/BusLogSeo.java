/*
 * Holds search criteria for business logs: a tracer id plus start and end times. Each field is
 * annotated with GaModelField to carry its display text.
 */
package com.garralin.landteam.auditlog.dao.bus;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.util.Date;

@GaModel(text = "业务日志Seo")
public class BusLogSeo {

    private static final long serialVersionUID = 1659608033449L;
    @GaModelField(text = "追踪ID")
    private String tracerId;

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

    public Date getStartTime() {
        return startTime;
    }

    /**
     * Setters store the given reference unchanged, so a Date passed in stays shared with the
     * caller.
     */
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
