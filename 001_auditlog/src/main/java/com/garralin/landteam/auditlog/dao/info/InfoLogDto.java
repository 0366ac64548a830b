/*
 * Carries an info-log record together with the caller's ip, the user id and the uri. It has no
 * table mapping; InfoLogPo has no columns for those three values, while auditlog_web keeps the ip
 * and uri and auditlog_user keeps the user id, each under a tracer id.
 */
package com.garralin.landteam.auditlog.dao.info;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.util.Date;

@GaModel(text = "信息日志")
public class InfoLogDto {

    @GaModelField(text = "ID")
    private String id;

    @GaModelField(text = "客户端ID")
    private String clientId;

    /**
     * The tracer id ties this record to the web and user records of the same call; the service
     * test reads the uri and ip through it.
     */
    @GaModelField(text = "追踪ID")
    private String tracerId;

    @GaModelField(text = "标记")
    private String marks;

    @GaModelField(text = "描述")
    private String details;

    /**
     * This field and uri match the client_ip and uri columns of auditlog_web, and userId matches
     * the quoted user column of auditlog_user.
     */
    @GaModelField(text = "客户端IP")
    private String clientIp;

    @GaModelField(text = "用户ID")
    private String userId;

    @GaModelField(text = "请求地址")
    private String uri;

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

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
