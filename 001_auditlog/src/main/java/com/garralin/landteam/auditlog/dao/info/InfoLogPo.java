/*
 * Maps one free-form info record to a row of table auditlog_info: trace and client ids, a short
 * marks tag, a details text and the time. It has no user, ip or uri column, so a search by user,
 * or a result showing ip and uri, has to reach the web and user logs through the tracer id. autoId
 * sets the string key from GwIdGenerator.simpleUUID().
 */
package com.garralin.landteam.auditlog.dao.info;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.gpa.entity.GiEntityAutoIdable;
import com.gw.base.gpa.id.GwIdGenerator;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@GaModel(text = "信息日志")
@Table(name = "auditlog_info")
public class InfoLogPo implements GiCrudEntity<String>, GiEntityAutoIdable<String> {

    @Override
    public String id() {
        return id;
    }

    /**
     * Overwrites any existing id with a new one.
     */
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

    @Column(name = "client")
    @GaModelField(text = "客户端ID")
    private String clientId;

    /**
     * The service test finds records by a part of this tag: sec finds second and does not find
     * first.
     */
    @Column(name = "marks")
    @GaModelField(text = "标记")
    private String marks;

    @Column(name = "details")
    @GaModelField(text = "描述")
    private String details;

    /**
     * Kept as a Date; the SDK sends it as epoch milliseconds.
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

    public Date getCtime() {
        return ctime;
    }

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }
}
