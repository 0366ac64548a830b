/*
 * Serializable record of one change to a database row. It holds the option, schema, table name and
 * key, plus lists of column names, column types, and values before and after the change. The
 * getters and setters store and return these values and do not validate them.
 */
package com.garralin.landteam.landcloud.model.uis.entity;

import java.io.Serializable;
import java.util.List;

public class SyncUisData implements Serializable {
    private String option;
    private String schema;
    private String tableName;
    private String keyName;
    private String keyType;
    /**
     * Typed as Object, so Java serialization of this class only succeeds if the value assigned
     * here is itself serializable.
     */
    private Object keyValue;
    /**
     * The four column lists are separate fields, and nothing here checks that they have the same
     * length or order.
     */
    private List<String> columnNames;
    private List<String> columnTypes;
    private List<Object> columnValuesBefore;
    private List<Object> columnValuesAfter;

    public void setOption(String option)
    {
        this.option = option;
    }
    public String getOption()
    {
        return option;
    }
    public void setSchema(String schema)
    {
        this.schema = schema;
    }
    public String getSchema()
    {
        return schema;
    }
    /**
     * The parameter named table is stored unchanged as tableName.
     */
    public void setTableName(String table)
    {
        this.tableName = table;
    }
    public String getTableName()
    {
        return tableName;
    }
    public String getKeyName() {
        return keyName;
    }
    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
    public String getKeyType() {
        return keyType;
    }
    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }
    public Object getKeyValue() {
        return keyValue;
    }
    public void setKeyValue(Object keyValue) {
        this.keyValue = keyValue;
    }

    /**
     * The caller's list is kept as it is, not copied, so later changes to that list show through
     * the getter.
     */
    public void setColumnNames(List<String> columnNames)
    {
        this.columnNames = columnNames;
    }
    public List<String> getColumnNames()
    {
        return columnNames;
    }

    /**
     * The argument is stored as columnTypes as it is, and its elements are plain Strings.
     */
    public void setColumnTypes(List<String> enumColumnTypes)
    {
        this.columnTypes = enumColumnTypes;
    }
    public List<String> getColumnTypes()
    {
        return columnTypes;
    }
    public void setColumnValuesBefore(List<Object> columnValuesBefore)
    {
        this.columnValuesBefore = columnValuesBefore;
    }
    public List<Object> getColumnValuesBefore()
    {
        return columnValuesBefore;
    }
    public List<Object> getColumnValuesAfter() {
        return columnValuesAfter;
    }
    /**
     * Like the before-values list, this stays null until it is set.
     */
    public void setColumnValuesAfter(List<Object> columnValuesAfter) {
        this.columnValuesAfter = columnValuesAfter;
    }
}
