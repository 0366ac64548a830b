/*
 * JPA entity for tb_report_record: one row per record, holding a string key, a user id, two
 * integer codes (report type and type) and a creation time. Lombok's @Data generates the accessors
 * and equality.
 */
package com.garralin.landteam.landcloud.model.statisticalReport.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 统计报表记录
 */
@Data
@Entity
@Table(name = "tb_report_record")
public class ReportRecord implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_userid")
    private String userId;

    @Column(name = "f_reporttype")
    private Integer reportType;

    @Column(name = "f_type")
    private Integer type;

    @Column(name = "f_createtime")
    private Date createTime;
}
