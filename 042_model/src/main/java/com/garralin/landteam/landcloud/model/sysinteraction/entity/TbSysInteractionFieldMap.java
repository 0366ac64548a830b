/*
 * JPA entity for rows of the sysinteraction_field_map table: each row pairs a field with a
 * mapfield under a taskcode, and carries free-text detail and valuetype columns. Every column is a
 * String, and the accessors only read and write the fields, with no checks. The primary key comes
 * from Hibernate's generator rather than from the caller.
 */
package com.garralin.landteam.landcloud.model.sysinteraction.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "sysinteraction_field_map")
public class TbSysInteractionFieldMap implements GiCrudEntity<String> {
    /**
     * The key is filled by Hibernate's "uuid2" generator when the entity is persisted. It is
     * stored as a String in f_id, matching the String type argument given to GiCrudEntity.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String  id;

    @Column(name = "f_field")
    private String  field;

    @Column(name = "f_mapfield")
    private String  mapfield;

    /**
     * All the mapping columns are plain Strings, so no length, format or null rule is enforced in
     * this class.
     */
    @Column(name = "f_taskcode")
    private String  taskcode;

    @Column(name = "f_detail")
    private String detail;

    @Column(name = "f_valuetype")
    private String valuetype;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getMapfield() {
        return mapfield;
    }

    public void setMapfield(String mapfield) {
        this.mapfield = mapfield;
    }

    public String getTaskcode() {
        return taskcode;
    }

    public void setTaskcode(String taskcode) {
        this.taskcode = taskcode;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getValuetype() {
        return valuetype;
    }

    public void setValuetype(String valuetype) {
        this.valuetype = valuetype;
    }
}
