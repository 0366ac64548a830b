/*
 * Pairs a connection tool with a code string; only the static create method assigns them and there
 * are no setters, so values are fixed once built.
 */
package com.garralin.landteam.landcloud.model.datatransfer;

import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;

public class AttachFileParam {
    private SqlliteConnTool connTool;
    private String code;


    public static AttachFileParam create(SqlliteConnTool connTool,String code) {
        AttachFileParam o = new AttachFileParam();
        o.connTool=connTool;
        o.code = code;
        return o;
    }
    public SqlliteConnTool getConnTool() {
        return connTool;
    }
    public String getCode() {
        return code;
    }
}
