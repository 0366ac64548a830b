/*
 * JPA entity for a row of tb_exchange_field_rel that pairs an input field name and alias with an
 * output field name and alias. Each row is tied to an object id, a config id and an object type,
 * and carries order, tag and formater id values. It holds only mapped fields and their plain
 * getters and setters, with no logic of its own.
 */
package com.garralin.landteam.customtask.pub.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tb_exchange_field_rel")
public class TbExchangeFieldRel implements Serializable,GiCrudEntity<String> {

    /**
     * When the entity is persisted with no id, Hibernate's uuid2 generator fills this key with a
     * UUID string; its String type matches the GiCrudEntity<String> key type.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    private String id;
    /**
     * objectid and configid are plain string columns, not JPA associations, so loading this entity
     * never loads the rows they refer to; callers must look those up themselves.
     */
    @Column(name = "f_objectid")
    private String objectid;
    /**
     * The in and out name columns pair one field with another, and each has its own alias column.
     */
    @Column(name = "f_in_fieldname")
    private String inFieldName;
    @Column(name = "f_out_fieldname")
    private String outFieldName;
    /**
     * The field is named order but is mapped to the column f_order, so generated SQL never uses
     * the reserved word ORDER as a column name.
     */
    @Column(name = "f_order")
    private Integer order;
    /**
     * order, tag and objectType are Integer wrappers, so a NULL column reads back as null rather
     * than 0; callers that unbox them must check for null first.
     */
    @Column(name = "f_tag")
    private Integer tag;
    @Column(name = "f_in_fieldalias")
    private String inFieldAlias;
    @Column(name = "f_out_fieldalias")
    private String outFieldAlias;
    @Column(name = "f_object_type")
    private Integer objectType;
    @Column(name = "f_configid")
    private String configid;

    @Column(name = "f_formater_id")
    private String formaterId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObjectid() {
        return objectid;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    public String getInFieldName() {
        return inFieldName;
    }

    public void setInFieldName(String inFieldName) {
        this.inFieldName = inFieldName;
    }

    public String getOutFieldName() {
        return outFieldName;
    }

    public void setOutFieldName(String outFieldName) {
        this.outFieldName = outFieldName;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }

    public String getInFieldAlias() {
        return inFieldAlias;
    }

    public void setInFieldAlias(String inFieldAlias) {
        this.inFieldAlias = inFieldAlias;
    }

    public String getOutFieldAlias() {
        return outFieldAlias;
    }

    public void setOutFieldAlias(String outFieldAlias) {
        this.outFieldAlias = outFieldAlias;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    public String getConfigid() {
        return configid;
    }

    public void setConfigid(String configid) {
        this.configid = configid;
    }

    public String getFormaterId() {
        return formaterId;
    }

    public void setFormaterId(String formaterId) {
        this.formaterId = formaterId;
    }
}
