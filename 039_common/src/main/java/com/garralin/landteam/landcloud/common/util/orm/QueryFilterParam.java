/*
 * Holds either one parsed filter condition or a nested group of them. A condition carries the
 * property name, value, field type, operator and how it joins the condition before it. A group has
 * nest set and keeps its conditions in childrens. joinModel defaults to AND, and childrens starts
 * as an empty list.
 */
package com.garralin.landteam.landcloud.common.util.orm;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询过滤条件，由 QueryParamUtil 从 "Q_属性_类型_操作=值" 形式的表达式解析而来
 */
public class QueryFilterParam {

    public enum JoinModel { AND, OR }

    /**
     * The parser picks one of these with valueOf on the upper-cased last segment of a key. An
     * unknown code therefore throws IllegalArgumentException.
     */
    public enum OperationModel { EQ, NE, GT, LT, GE, LE, IN, NOTIN, LK, LFK, RHK, NLK, BTW }

    /**
     * Picked from the type segment: N gives NumberField, D gives DateField, and anything else
     * gives StringField.
     */
    public enum FieldType { StringField, NumberField, DateField }

    private String expression;
    private String paramName;
    /**
     * Typed Object, but the parser stores the trimmed text after '=', or null when there is no
     * '='.
     */
    private Object paramValue;
    private FieldType fieldType;
    private OperationModel operationMode;
    private JoinModel joinModel = JoinModel.AND;
    private boolean nest;
    private List<QueryFilterParam> childrens = new ArrayList<>();

    public String getExpression() { return expression; }
    public void setExpression(String expression) { this.expression = expression; }
    public String getParamName() { return paramName; }
    public void setParamName(String paramName) { this.paramName = paramName; }
    public Object getParamValue() { return paramValue; }
    public void setParamValue(Object paramValue) { this.paramValue = paramValue; }
    public FieldType getFieldType() { return fieldType; }
    public void setFieldType(FieldType fieldType) { this.fieldType = fieldType; }
    public OperationModel getOperationMode() { return operationMode; }
    public void setOperationMode(OperationModel operationMode) { this.operationMode = operationMode; }
    public JoinModel getJoinModel() { return joinModel; }
    public void setJoinModel(JoinModel joinModel) { this.joinModel = joinModel; }
    public boolean isNest() { return nest; }
    public void setNest(boolean nest) { this.nest = nest; }
    public List<QueryFilterParam> getChildrens() { return childrens; }
    public void setChildrens(List<QueryFilterParam> childrens) { this.childrens = childrens; }
}
