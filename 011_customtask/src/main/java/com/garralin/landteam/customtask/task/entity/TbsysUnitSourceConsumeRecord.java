/*
 * Maps one row of tbsys_unit_source_consume_record through JPA. Each row records a single
 * consumption: the organization, how many units, the task and tbId it was for, and the operator
 * and time. It repeats the f_orgid and f_orgname columns of TbsysUnitSource but declares no JPA
 * relationship, so a record matches its organization only by equal string values.
 */
package com.garralin.landteam.customtask.task.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tbsys_unit_source_consume_record")
public class TbsysUnitSourceConsumeRecord implements GiCrudEntity<String> {

  /**
   * The uuid2 generator assigns a UUID string on first persist, so callers leave id null.
   */
  @Id
  @GenericGenerator(name = "idGenerator", strategy = "uuid2")
  @GeneratedValue(generator = "idGenerator")
  @Column(name = "f_id")
  @GaModelField(text = "主键", name = "f_id")
  private String id;

  @Basic
  @Column(name = "f_orgid", nullable = true, length = 50)
  @GaModelField(text = "单位id", name = "f_orgid")
  private String orgId;

  @Basic
  @Column(name = "f_orgname", nullable = true, length = 50)
  @GaModelField(text = "单位名称", name = "f_orgname")
  private String orgName;

  /**
   * The operator is kept as a Long id plus a separate optName text column. Neither is an
   * association, so optName keeps whatever text was set when the row was written.
   */
  @Basic
  @Column(name = "f_optuserid", nullable = true, length = 50)
  @GaModelField(text = "创建用户id", name = "f_optuserid")
  private Long optUserId;

  @Basic
  @Column(name = "f_createtime", nullable = true)
  @GaModelField(text = "操作时间", name = "f_createtime")
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
  private Timestamp createTime;

  @Basic
  @Column(name = "f_optname", nullable = true, length = 50)
  @GaModelField(text = "操作用户名称", name = "f_optname")
  private String optName;

  /**
   * The count is nullable, so a missing amount reads back as null rather than zero and must be
   * checked before unboxing.
   */
  @Basic
  @Column(name = "f_consumecount", nullable = true, length = 50)
  @GaModelField(text = "消耗数量", name = "f_consumecount")
  private Integer consumeCount;

  /**
   * taskId and tbId are plain string columns with no foreign-key mapping, so nothing here checks
   * that they refer to existing rows.
   */
  @Basic
  @Column(name = "f_taskid", nullable = true, length = 50)
  @GaModelField(text = "任务id", name = "f_taskid")
  private String taskId;

  @Basic
  @Column(name = "f_tbid", nullable = true, length = 50)
  @GaModelField(text = "图斑id", name = "f_tbid")
  private String tbId;

  public String getTbId() {
    return tbId;
  }

  public void setTbId(String tbId) {
    this.tbId = tbId;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getOrgId() {
    return orgId;
  }

  public void setOrgId(String orgId) {
    this.orgId = orgId;
  }

  public String getOrgName() {
    return orgName;
  }

  public void setOrgName(String orgName) {
    this.orgName = orgName;
  }

  public Long getOptUserId() {
    return optUserId;
  }

  public void setOptUserId(Long optUserId) {
    this.optUserId = optUserId;
  }

  public Timestamp getCreateTime() {
    return createTime;
  }

  public void setCreateTime(Timestamp createTime) {
    this.createTime = createTime;
  }

  public String getOptName() {
    return optName;
  }

  public void setOptName(String optName) {
    this.optName = optName;
  }

  public Integer getConsumeCount() {
    return consumeCount;
  }

  public void setConsumeCount(Integer consumeCount) {
    this.consumeCount = consumeCount;
  }

  public String getTaskId() {
    return taskId;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }
}
