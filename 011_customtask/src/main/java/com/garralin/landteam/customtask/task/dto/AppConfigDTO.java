/*
 * Carries one task's app configuration: a bizId and tableId, plain string lists for list display,
 * filters, keyword search, detail main fields, ordering and system filters, and FieldGroup lists
 * for the detail display and for the three audit levels named in their annotations. The class only
 * stores values; nothing validates, copies or defaults them, so any list never set reads back as
 * null.
 */
package com.garralin.landteam.customtask.task.dto;

import com.gw.base.data.model.annotation.GaModelField;

import java.util.List;

/**
 * Fields have no access modifier, so code in the same package can read and write them without the
 * accessors.
 */
public class AppConfigDTO {

    /**
     * Each GaModelField pairs a display text with a name equal to the Java field name, including
     * the mixed-case fieldInSJAudit.
     */
    @GaModelField(text = "任务id", name = "bizId")
    String bizId;

    @GaModelField(text = "任务tableId", name = "tableId")
    String tableId;

    @GaModelField(text = "图斑列表展示配置", name = "fieldInList")
    List<String> fieldInList;
    @GaModelField(text = "业务字段筛选配置", name = "fieldInFilter")
    List<String> fieldInFilter;
    @GaModelField(text = "关键字搜索配置", name = "fieldInSearch")
    List<String> fieldInSearch;
    @GaModelField(text = "详情主显示字段", name = "fieldInDetailMain")
    List<String> fieldInDetailMain;

    @GaModelField(text = "业务字段排序配置", name = "fieldInOrder")
    List<String> fieldInOrder;

    @GaModelField(text = "系统字段筛选配置", name = "fieldInSysFilter")
    List<String> fieldInSysFilter;
    /**
     * The three audit configurations hold FieldGroup objects rather than strings, one list per
     * level, unlike the plain string lists above.
     */
    @GaModelField(text = "区县审核字段配置", name = "fieldInQxAudit")
    List<FieldGroup> fieldInQxAudit;

    @GaModelField(text = "市级审核字段配置", name = "fieldInCityAudit")
    List<FieldGroup> fieldInCityAudit;

    @GaModelField(text = "省级审核字段配置", name = "fieldInSJAudit")
    List<FieldGroup> fieldInSJAudit;
    //前端显示组配置

    @GaModelField(text = "图斑详情展示配置", name = "fieldGroup")
    List<FieldGroup> fieldGroup;

    /**
     * Getters hand back the stored list reference itself, so a caller that adds or removes entries
     * changes this object's configuration.
     */
    public List<FieldGroup> getFieldInQxAudit() {
        return fieldInQxAudit;
    }

    public void setFieldInQxAudit(List<FieldGroup> fieldInQxAudit) {
        this.fieldInQxAudit = fieldInQxAudit;
    }

    public List<FieldGroup> getFieldInCityAudit() {
        return fieldInCityAudit;
    }

    public void setFieldInCityAudit(List<FieldGroup> fieldInCityAudit) {
        this.fieldInCityAudit = fieldInCityAudit;
    }

    public List<FieldGroup> getFieldInSJAudit() {
        return fieldInSJAudit;
    }

    public void setFieldInSJAudit(List<FieldGroup> fieldInSJAudit) {
        this.fieldInSJAudit = fieldInSJAudit;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public List<String> getFieldInOrder() {
        return fieldInOrder;
    }

    public void setFieldInOrder(List<String> fieldInOrder) {
        this.fieldInOrder = fieldInOrder;
    }

    public List<String> getFieldInSysFilter() {
        return fieldInSysFilter;
    }

    public void setFieldInSysFilter(List<String> fieldInSysFilter) {
        this.fieldInSysFilter = fieldInSysFilter;
    }

    public List<String> getFieldInDetailMain() {
        return fieldInDetailMain;
    }

    public void setFieldInDetailMain(List<String> fieldInDetailMain) {
        this.fieldInDetailMain = fieldInDetailMain;
    }

    public List<String> getFieldInList() {
        return fieldInList;
    }

    public void setFieldInList(List<String> fieldInList) {
        this.fieldInList = fieldInList;
    }

    public List<String> getFieldInFilter() {
        return fieldInFilter;
    }

    public void setFieldInFilter(List<String> fieldInFilter) {
        this.fieldInFilter = fieldInFilter;
    }

    public List<FieldGroup> getFieldGroup() {
        return fieldGroup;
    }

    public void setFieldGroup(List<FieldGroup> fieldGroup) {
        this.fieldGroup = fieldGroup;
    }

    /**
     * bizId and tableId are independent strings; nothing here checks that they belong to the same
     * task.
     */
    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public List<String> getFieldInSearch() {
        return fieldInSearch;
    }

    public void setFieldInSearch(List<String> fieldInSearch) {
        this.fieldInSearch = fieldInSearch;
    }
}
