/*
 * Maps rows of tb_analysis_model_task_item, pairing a task id with an item id as plain string
 * columns; no association mapping exists, so any join is left to queries.
 */
package com.garralin.landteam.landcloud.model.analysis.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 智能分析任务分析项
 */
@Data
@Entity
@Table(name = "tb_analysis_model_task_item")
public class AnalysisModelTaskItem implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_task_id")
    private String taskId;

    @Column(name = "f_item_id")
    private String itemId;
}
