/*
 * Maps rows of tb_cloud_analyze_config to a JPA entity holding only a string id and a string type,
 * with the id assigned by callers.
 */
package com.garralin.landteam.landcloud.model.datacq.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 云分析配置
 */
@Data
@Entity
@Table(name = "tb_cloud_analyze_config")
public class CloudAnalyzeConfig implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_type")
    private String type;
}
