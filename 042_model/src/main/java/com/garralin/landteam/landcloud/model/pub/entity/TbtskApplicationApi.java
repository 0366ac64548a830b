/*
 * Maps one row of tbtsk_application_api to a JPA entity with plain getters and setters for eleven
 * columns besides the key, which Hibernate generates. The annotations on the fields drive the
 * mapping, so the Java names primary and desc reach SQL only through their f_ column names.
 */
package com.garralin.landteam.landcloud.model.pub.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tbtsk_application_api")
public class TbtskApplicationApi implements GiCrudEntity<String> {
    /**
     * Java serialization compares this value between the stream and the class when an instance is
     * serialized; keep it unchanged unless older serialized forms should be rejected.
     */
    private static final long serialVersionUID = 6422925112950396701L;

    /**
     * The uuid2 strategy makes Hibernate create a UUID string for id when a new instance is
     * persisted, so callers normally leave id null on insert.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;   //ID

    @Column(name = "f_namespace")
    private String namespace;

    @Column(name = "f_apiname")
    private String apiname;

    @Column(name = "f_tableid")
    private String tableid;

    /**
     * The filter string is stored and returned unchanged; this class neither parses nor checks it.
     */
    @Column(name = "f_sqlfilterstr")
    private String sqlfilterstr;

    @Column(name = "f_desc")
    private String desc;

    /**
     * status and autoCreate are boxed Integer and admin is Long, so NULL columns load as null and
     * must be checked before unboxing.
     */
    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_primary")
    private String  primary;

    @Column(name = "f_auto_create")
    private Integer  autoCreate;

    @Column(name = "f_admin")
    private Long admin;

    @Column(name = "f_send")
    private String send;

    /**
     * send and assigntotask are plain strings, copied in and out without conversion.
     */
    @Column(name = "f_assigntotask")
    private String assigntotask;

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getApiname() {
        return apiname;
    }

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public String getTableid() {
        return tableid;
    }

    public void setTableid(String tableid) {
        this.tableid = tableid;
    }

    public String getSqlfilterstr() {
        return sqlfilterstr;
    }

    public void setSqlfilterstr(String sqlfilterstr) {
        this.sqlfilterstr = sqlfilterstr;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public Integer getAutoCreate() {
        return autoCreate;
    }

    public void setAutoCreate(Integer autoCreate) {
        this.autoCreate = autoCreate;
    }

    public Long getAdmin() {
        return admin;
    }

    public void setAdmin(Long admin) {
        this.admin = admin;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public String getAssigntotask() {
        return assigntotask;
    }

    public void setAssigntotask(String assigntotask) {
        this.assigntotask = assigntotask;
    }
}
