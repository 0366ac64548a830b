/*
 * Holds per-field display settings: ids, an Integer displayType, Integer editAble, notNull and
 * visible values, and text values for tips, connection, itemGroupName, ruleReg and a default. All
 * are wrapper types or strings, so anything unset reads as null, and the class neither checks nor
 * interprets any of them.
 */
package com.garralin.landteam.customtask.task.dto;

public class FieldDisPlay {
    /**
     * No access modifiers, so same-package code can change these fields without going through the
     * setters.
     */
    String id;
    String fieldId;
    Integer displayType;
    Integer editAble;
    String tips;
    Integer notNull;
    Integer visible;
    String connection;
    String itemGroupName;
    String ruleReg;

    /**
     * The accessors are getDefaultvalue and setDefaultvalue, so under JavaBeans naming the
     * property is defaultvalue with a lowercase v, unlike the camel case of the other fields.
     */
    String defaultvalue;


    public String getDefaultvalue() {
        return defaultvalue;
    }

    public void setDefaultvalue(String defaultvalue) {
        this.defaultvalue = defaultvalue;
    }

    public String getRuleReg() {
        return ruleReg;
    }

    public void setRuleReg(String ruleReg) {
        this.ruleReg = ruleReg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public Integer getDisplayType() {
        return displayType;
    }

    public void setDisplayType(Integer displayType) {
        this.displayType = displayType;
    }

    public Integer getEditAble() {
        return editAble;
    }

    public void setEditAble(Integer editAble) {
        this.editAble = editAble;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Integer getNotNull() {
        return notNull;
    }

    public void setNotNull(Integer notNull) {
        this.notNull = notNull;
    }

    public Integer getVisible() {
        return visible;
    }

    public void setVisible(Integer visible) {
        this.visible = visible;
    }

    public String getConnection() {
        return connection;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public String getItemGroupName() {
        return itemGroupName;
    }

    public void setItemGroupName(String itemGroupName) {
        this.itemGroupName = itemGroupName;
    }
}
