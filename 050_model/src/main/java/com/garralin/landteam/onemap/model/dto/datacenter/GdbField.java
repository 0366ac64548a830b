/*
 * Holds one attribute field of a table. queryGdbField fills it through BeanPropertyRowMapper,
 * whose column aliases match these property names.
 */
package com.garralin.landteam.onemap.model.dto.datacenter;

/**
 * @Description: gdb 数据项目的字段
 */
public class GdbField {

    private long id;

    /**
     * Starts at 2 and is overwritten whenever a row supplies tableId, as queryGdbField's select
     * does.
     */
    private long tableId = 2;

    private String fldName;
    private String aliasname;

    /**
     * Kept as text even though it is read from f_fieldtypeid; the row mapper converts the column
     * value to String.
     */
    private String fldType;

    /**
     * Likewise read from f_length and converted to String by the row mapper.
     */
    private String fldLength;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTableId() {
        return tableId;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public String getFldName() {
        return fldName;
    }

    public void setFldName(String fldName) {
        this.fldName = fldName;
    }

    public String getAliasname() {
        return aliasname;
    }

    public void setAliasname(String aliasname) {
        this.aliasname = aliasname;
    }

    public String getFldType() {
        return fldType;
    }

    public void setFldType(String fldType) {
        this.fldType = fldType;
    }

    public String getFldLength() {
        return fldLength;
    }

    public void setFldLength(String fldLength) {
        this.fldLength = fldLength;
    }
}
