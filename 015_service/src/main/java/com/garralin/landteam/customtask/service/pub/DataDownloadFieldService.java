package com.garralin.landteam.customtask.service.pub;

import com.garralin.landteam.customtask.task.entity.TbtskFields;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * The fields of a task table that a data download writes.
 */
public class DataDownloadFieldService {

    /**
     * The columns of the download's records table: every field that names a column, in the given
     * order, under its name without the "f_" prefix (f_id becomes the key column id; the writer reads
     * each value from the row's "f_" + name), then the task's id, code and name, which the writer
     * fills from the task, unless the table has such a column. The given fields are left unchanged.
     */
    public static List<TbtskFields> getExportFields(List<TbtskFields> sourceFields) {
        List<TbtskFields> exportFields = new ArrayList<>();
        for (TbtskFields field : sourceFields) {
            if (StringUtils.isNotBlank(field.getfFieldname())) {
                TbtskFields export = new TbtskFields(field.getfId(), StringUtils.removeStartIgnoreCase(field.getfFieldname(), "f_"));
                export.setfAlias(field.getfAlias());
                export.setfFieldtype(field.getfFieldtype());
                export.setfLength(field.getfLength());
                export.setfPrecision(field.getfPrecision());
                exportFields.add(export);
            }
        }
        for (String taskField : Arrays.asList("taskId", "taskCode", "taskName")) {
            if (exportFields.stream().noneMatch(f -> f.getfFieldname().equalsIgnoreCase(taskField))) {
                exportFields.add(new TbtskFields(UUID.randomUUID().toString(), taskField));
            }
        }
        return exportFields;
    }
}
