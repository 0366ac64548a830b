/*
 * Holds one ZjdExportMetaTable, created with INSTANCE, so all callers share its cached layouts and
 * SQL.
 */
package com.garralin.landteam.customtask.service.util;

public enum ZjdExportTableSingleton {
    INSTANCE;
    private ZjdExportMetaTable instance;

    ZjdExportTableSingleton() {
        this.instance = new ZjdExportMetaTable();
    }

    public ZjdExportMetaTable getInstance() {
        return instance;
    }
}
