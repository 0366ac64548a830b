/*
 * Maps one user audit record to a row of table auditlog_user: who made the call, from which
 * client, under which tracer id, and when. autoId sets the string key from
 * GwIdGenerator.simpleUUID(); the batch test calls it on each record before inserting.
 */
package com.garralin.landteam.auditlog.dao.user;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.gpa.entity.GiEntityAutoIdable;
import com.gw.base.gpa.id.GwIdGenerator;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@GaModel(text = "用户日志")
@Table(name = "auditlog_user")
public class UserLogPo implements GiCrudEntity<String>, GiEntityAutoIdable<String> {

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

    /**
     * Shared with the web, info and bus records of the same call, and searches join them on it.
     */
    @Column(name = "tracer")
    @GaModelField(text = "追踪ID")
    private String tracerId;

    /**
     * The column name is quoted because user is a reserved word in SQL; hand-written queries must
     * quote it too, as the tests' "user" = ? does.
     */
    @Column(name = "\"user\"")
    @GaModelField(text = "用户ID")
    private String userId;

    @Column(name = "client")
    @GaModelField(text = "客户端ID")
    private String clientId;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Date getCtime() {
        return ctime;
    }

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }
}
