/*
 * Serializable holder for a translate result: an id, a total count and a list of nested records,
 * one per task, each with its patch ids and a template id.
 */
package com.garralin.landteam.customtask.taskTranslate.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TaskTranslateAtlasDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<TranslateRecord> tasks;

    private String id;

    private Integer totalCount;

    /**
     * Starts tasks as an empty list so records can be added without a null check, though the
     * setter can still replace it.
     */
    public TaskTranslateAtlasDTO() {
        tasks = new ArrayList<>();
    }

    /**
     * 下级任务ids,及关联的上级图斑ids
     */
    @Getter
    @Setter
    public static class TranslateRecord implements Serializable {
        private String taskId;
        private List<String> tbIds;
        private String templateId;

        public TranslateRecord() {
        }

        /**
         * Leaves templateId null; the setter fills it.
         */
        public TranslateRecord(String taskId, List<String> tbIds) {
            this.taskId = taskId;
            this.tbIds = tbIds;
        }
    }
}
