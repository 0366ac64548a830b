/*
 * Collects a task's translation run: item logs for tb records and attachments, totals with success
 * counts, and the user and time.
 */
package com.garralin.landteam.customtask.taskTranslate.entity;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TaskTranslateLog {
    List<TbTranslateLogItem> tbTaskTranslateLogItems;
    List<AttachTranslateLogItem> attachTranslateLogItems;
    private String taskId;
    private String taskName;
    private Short translateType;
    private Integer tbCount;
    private Integer tbSuccessCount;
    private Integer attachCount;
    private Integer attachSuccessCount;
    private String translateUser;
    private String translateTime;


    /**
     * Unlike the no-argument constructor, which leaves them null, starts every counter at zero and
     * both lists empty, so callers can increment and append at once.
     */
    public TaskTranslateLog(String taskId, String taskName, Short translateTypeCode) {
        this.taskId = taskId;
        this.taskName = taskName;
        this.translateType = translateTypeCode;
        this.tbCount = 0;
        this.tbSuccessCount = 0;
        this.attachCount = 0;
        this.attachSuccessCount = 0;
        tbTaskTranslateLogItems = new ArrayList<>();
        attachTranslateLogItems = new ArrayList<>();
    }
}
