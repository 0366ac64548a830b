/*
 * Carries one web-request log entry for WebLogRes3Service.addLog: a tracer ID, a client IP, the
 * requested URI and a time. The fields are plain, with getters and setters, and nothing checks the
 * format of the IP or URI strings.
 */
package com.garralin.landteam.auditlog.res3.api.reso.web;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

@GaModel(text = "web日志添加")
public class WebLogAddReso  implements Serializable {

    /**
     * Fixed at 1, so serialized instances stay readable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    @GaModelField(text = "追踪ID")
    private String tracerId;

    @GaModelField(text = "客户端IP")
    private String clientIp;

    @GaModelField(text = "URI")
    private String uri;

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

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
