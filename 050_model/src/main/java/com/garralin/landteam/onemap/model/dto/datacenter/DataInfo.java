/*
 * A named 数据存储对象 with the table names collected for it; addTable appends each name in call order,
 * keeping duplicates.
 */
package com.garralin.landteam.onemap.model.dto.datacenter;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 数据存储对象 with its tables.
 */
@Data
public class DataInfo {
    private String name;
    private List<String> tables = new ArrayList<>();

    public void addTable(String tableName) {
        tables.add(tableName);
    }
}
