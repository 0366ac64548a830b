package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

/**
 * 线索查询参数: which clues of a source a push or download takes, either by ids (tbIds, comma-joined)
 * or by an extra where condition (conditionFilter).
 */
public class CuleQueryParam {

    private String sourceId;

    private String taskId;

    private String recordId;

    private Long userId;

    // Comma-joined clue ids, e.g. "a,b".
    private String tbIds;

    private String conditionFilter;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getTbIds() {
        return tbIds;
    }

    public void setTbIds(String tbIds) {
        this.tbIds = tbIds;
    }

    public String getConditionFilter() {
        return conditionFilter;
    }

    public void setConditionFilter(String conditionFilter) {
        this.conditionFilter = conditionFilter;
    }
}
