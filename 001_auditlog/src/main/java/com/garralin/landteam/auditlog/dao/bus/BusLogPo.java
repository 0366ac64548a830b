/*
 * Maps one business-object audit record to a row of table auditlog_bus: the trace and client it
 * came from, the type and id of the object touched, and the time. The key is a string that autoId
 * fills from GwIdGenerator.simpleUUID(); id() and getId() both read that same field.
 */
package com.garralin.landteam.auditlog.dao.bus;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.gpa.entity.GiEntityAutoIdable;
import com.gw.base.gpa.id.GwIdGenerator;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@GaModel(text = "业务日志")
@Table(name = "auditlog_bus")
public class BusLogPo implements GiCrudEntity<String>, GiEntityAutoIdable<String> {

    @Override
    public String id() {
        return id;
    }

    /**
     * Replaces any id already set, so calling it on a stored record gives the object a new key.
     */
    @Override
    public void autoId() {
        this.id = GwIdGenerator.simpleUUID();
    }

    @Id
    @Column(name = "id")
    @GaModelField(text = "ID")
    private String id;

    /**
     * Field names differ from column names: this one is stored as tracer, and clientId as client.
     */
    @Column(name = "tracer")
    @GaModelField(text = "追踪ID")
    private String tracerId;

    @Column(name = "client")
    @GaModelField(text = "客户端ID")
    private String clientId;

    /**
     * Stored as bus_type and bus_id; the service test reads order and 7 back from these two
     * columns.
     */
    @Column(name = "bus_type")
    @GaModelField(text = "业务类型")
    private String busType;

    @Column(name = "bus_id")
    @GaModelField(text = "业务ID")
    private String busId;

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

    public Date getCtime() {
        return ctime;
    }

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }
}
