/*
 * Maps rows of tb_analysis_model_tb_rel, linking a task id to a tbId as plain strings; the entity
 * declares no foreign-key mapping or cascade.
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
 * 分析模型与图斑关联
 */
@Data
@Entity
@Table(name = "tb_analysis_model_tb_rel")
public class AnalysisModelTbRel implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_task_id")
    private String taskId;

    @Column(name = "f_tbid")
    private String tbId;
}
