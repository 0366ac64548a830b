package com.garralin.landteam.customtask.service.pub;

import com.garralin.landteam.customtask.task.entity.TbtskFields;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The fields of a task table that a data download writes.
 */
public class DataDownloadFieldService {

    /**
     * Every field that names a column, in the given order.
     */
    public static List<TbtskFields> getExportFields(List<TbtskFields> sourceFields) {
        List<TbtskFields> exportFields = new ArrayList<>();
        for (TbtskFields field : sourceFields) {
            if (StringUtils.isNotBlank(field.getfFieldname())) {
                exportFields.add(field);
            }
        }
        return exportFields;
    }
}
