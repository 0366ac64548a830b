/*
 * Maps one audited web call to a row of table auditlog_web: tracer and client ids, the caller's
 * ip, the requested uri and the time. autoId sets the string key from GwIdGenerator.simpleUUID().
 */
package com.garralin.landteam.auditlog.dao.web;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.gpa.entity.GiEntityAutoIdable;
import com.gw.base.gpa.id.GwIdGenerator;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@GaModel(text = "调用日志")
@Table(name = "auditlog_web")
public class WebLogPo implements GiCrudEntity<String>, GiEntityAutoIdable<String> {

    @Override
    public String id() {
        return id;
    }

    @Override
    public void autoId() {
        this.id = GwIdGenerator.simpleUUID();
    }

    @Id
    @Column(name = "id")
    @GaModelField(text = "ID")
    private String id;

    @Column(name = "tracer")
    @GaModelField(text = "追踪ID")
    private String tracerId;

    /**
     * In the service tests this column gets the res3 client id the call was made with, even on a
     * raw form post where that id comes only from the X-Res3-Client-Id header and not from the
     * body.
     */
    @Column(name = "client")
    @GaModelField(text = "客户端ID")
    private String clientId;

    @Column(name = "client_ip")
    @GaModelField(text = "客户端IP")
    private String clientIp;

    @Column(name = "uri")
    @GaModelField(text = "请求地址")
    private String uri;

    /**
     * A ctime of 1_700_000_000_000 ms sent through the SDK reads back with the same getTime().
     */
    @Column(name = "ctime")
    @GaModelField(text = "时间")
    private Date ctime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTracerId() {
        return tracerId;
    }

    public void setTracerId(String tracerId) {
        this.tracerId = tracerId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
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

    public Date getCtime() {
        return ctime;
    }

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }
}
