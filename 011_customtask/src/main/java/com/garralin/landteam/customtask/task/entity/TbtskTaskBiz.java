/*
 * JPA entity for tbtsk_task_biz, holding one task group with a name, scope, public and deleted
 * flags, and a numeric group id. No generator is declared, so the String key must be set before
 * saving. parentId is @Transient: it travels with the object, and the full constructor sets it,
 * but it is never read from or written to the table.
 */
package com.garralin.landteam.customtask.task.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 任务组定义表
 */
@Entity
@Table(name="tbtsk_task_biz")
public class TbtskTaskBiz implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    @GaModelField(text = "主键", name = "f_id")
    private String id;

    @Column(name = "f_name")
    @GaModelField(text = "任务名称", name = "f_name")
    private String name;

    @Column(name = "f_scope")
    @GaModelField(text = "业务范围", name = "f_scope")
    private String scope;

    /**
     * Per its label, 1 means public and 0 means not; it is accessed through getIsPublic and
     * setIsPublic rather than through the field's own spelling.
     */
    @Column(name = "f_ispublic")
    @GaModelField(text = "是否公共任务,1为true,0为false", name = "f_ispublic")
    private Integer ispublic;

    /**
     * Per its label, 1 marks the group as deleted, so the row stays in the table with this flag
     * set.
     */
    @Column(name = "f_isdel")
    @GaModelField(text = "删除状态,1为true，", name = "f_isdel")
    private Integer isdel;

    @Column(name = "f_classid")
    @GaModelField(text = "分组id", name = "f_classid")
    private Long classId;

    /**
     * This is the only non-persistent field, and its GaModelField has an empty text and name.
     */
    @Transient
    @GaModelField(text = "", name = "")
    private Long parentId;

    /**
     * All arguments are positional, and two Integer flags and two Longs sit next to each other, so
     * their order must match the parameter list exactly.
     */
    public TbtskTaskBiz(String id, String name, String scope, Integer ispublic, Integer isdel, Long classId, Long parentId) {
        this.id = id;
        this.name = name;
        this.scope = scope;
        this.ispublic = ispublic;
        this.isdel = isdel;
        this.classId = classId;
        this.parentId = parentId;
    }

    /**
     * JPA needs this no-arg constructor to instantiate rows on load.
     */
    public TbtskTaskBiz() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public Integer getIsPublic() {
        return ispublic;
    }

    public void setIsPublic(Integer ispublic) {
        this.ispublic = ispublic;
    }

    public Integer getIsdel() {
        return isdel;
    }

    public void setIsdel(Integer isdel) {
        this.isdel = isdel;
    }

    /**
     * classId is read and written under the names getCalssId and setCalssId, so any code using
     * bean property names sees calssId.
     */
    public Long getCalssId() {
        return classId;
    }

    public void setCalssId(Long calssId) {
        classId = calssId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
