/*
 * JPA entity for tbtsk_submit_report_record. Lombok @Data supplies the accessors, equals, hashCode
 * and toString. @Builder supports fluent construction, and the no-arg constructor lets JPA
 * instantiate rows. Compared with TbtskSubmitRecord, it keeps a region code and a reject count
 * instead of a step name, status and review stage.
 */
package com.garralin.landteam.customtask.task.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.GenericGenerator;

/**
 * 任务数据提交上报的记录
 */
@Data
@Entity
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Table(name = "tbtsk_submit_report_record")
public class TbtskSubmitReportRecord implements Serializable, GiCrudEntity<String> {

    /**
     * A fixed serialVersionUID keeps the serialized form stable while the fields stay the same.
     */
    private static final long serialVersionUID = 1235941148119159831L;

    /**
     * The key is a uuid2 string assigned on persist.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;

    /**
     * 任务ID
     */
    @Column(name = "f_taskid")
    private String taskid;

    /**
     * 要素ID
     */
    @Column(name = "f_dataid")
    private String dataid;

    /**
     * 行政区代码
     */
    @Column(name = "f_xzqdm")
    private String xzqdm;

    /**
     * 提交的操作人ID
     */
    @Column(name = "f_submit_userid")
    private Long submitUserid;

    /**
     * 提交的操作时间
     */
    @Column(name = "f_submit_time")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date submitTime;

    /**
     * 该要素的第几轮驳回
     * */
    @Column(name = "f_reject_count")
    private Integer rejectCount;
}
