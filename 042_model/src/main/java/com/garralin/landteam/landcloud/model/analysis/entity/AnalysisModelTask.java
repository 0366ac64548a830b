/*
 * Maps each row of tb_analysis_model_task to a Lombok @Data JPA entity; the string id has no
 * generator, so it must be set before persisting.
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
 * 智能分析任务
 */
@Data
@Entity
@Table(name = "tb_analysis_model_task")
public class AnalysisModelTask implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_name")
    private String name;

    /**
     * Boxed Integer, so an unset state persists as SQL NULL rather than zero.
     */
    @Column(name = "f_state")
    private Integer state;

    @Column(name = "f_userid")
    private Long userId;

    @Column(name = "f_createtime")
    private Date createTime;
}
