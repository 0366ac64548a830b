/*
 * Maps one row of tbtsk_work_unit_record through JPA. A row logs that a task's data item was
 * assigned to an organization, by whom and when, with a status flag and the user id and time of a
 * revocation. Unlike the other entities in this package, its key has no generator, so the caller
 * must set the id before saving. The status label describes 0 as issued and 1 as revoked, stored
 * as text.
 */
package com.garralin.landteam.customtask.task.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(
    name = "tbtsk_work_unit_record"
)
public class TbtskWorkUnitRecord implements GiCrudEntity<String> {

  @Id
  @Column(name = "f_id", nullable = false, length = 50)
  @GaModelField(text = "主键", name = "f_id")
  private String id;

  @Basic
  @Column(name = "f_taskid", nullable = true, length = 50)
  @GaModelField(text = "任务id", name = "f_taskid")
  private String taskId;

  @Basic
  @Column(name = "f_dataid", nullable = true, length = 50)
  @GaModelField(text = "数据id", name = "f_dataid")
  private String dataId;

  @Basic
  @Column(name = "f_orgid", nullable = true, length = 50)
  @GaModelField(text = "分配单位", name = "f_orgid")
  private String orgId;

  /**
   * A String here, while TbsysUnitSource and the consume record hold optUserId as a Long, so
   * values passed between them need conversion.
   */
  @Basic
  @Column(name = "f_optuserid", nullable = true, length = 50)
  @GaModelField(text = "操作人id", name = "f_optuserid")
  private String optUserId;

  @Basic
  @Column(name = "f_createtime", nullable = true)
  @GaModelField(text = "操作时间", name = "f_createtime")
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
  private Timestamp createTime;

  /**
   * Stored as text, so comparisons must use the strings "0" and "1", not numbers. No length or
   * nullability is given, so provider defaults apply.
   */
  @Basic
  @Column(name = "f_status")
  @GaModelField(text = "提交状态 (0、下发 1 、撤销)", name = "f_status")
  private String status;

  /**
   * pasteUserId and updateTime are labeled as the revoking user and the update time. Both stay
   * null until a caller sets them.
   */
  @Basic
  @Column(name = "f_pasteuserid", nullable = true, length = 50)
  @GaModelField(text = "撤销人员ID", name = "f_pasteuserid")
  private String pasteUserId;

  @Basic
  @Column(name = "f_updatetime", nullable = true)
  @GaModelField(text = "更新时间", name = "f_updatetime")
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
  private Timestamp updateTime;

  public TbtskWorkUnitRecord() {
  }

  public String getId() {
    return this.id;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public String getTaskId() {
    return this.taskId;
  }

  public void setTaskId(final String taskId) {
    this.taskId = taskId;
  }

  public String getDataId() {
    return this.dataId;
  }

  public void setDataId(final String dataId) {
    this.dataId = dataId;
  }

  public String getOrgId() {
    return this.orgId;
  }

  public void setOrgId(final String orgId) {
    this.orgId = orgId;
  }

  public String getOptUserId() {
    return this.optUserId;
  }

  public void setOptUserId(final String optUserId) {
    this.optUserId = optUserId;
  }

  public Timestamp getCreateTime() {
    return this.createTime;
  }

  public void setCreateTime(final Timestamp createTime) {
    this.createTime = createTime;
  }

  public String getStatus() {
    return this.status;
  }

  public void setStatus(final String status) {
    this.status = status;
  }

  public String getPasteUserId() {
    return this.pasteUserId;
  }

  public void setPasteUserId(final String pasteUserId) {
    this.pasteUserId = pasteUserId;
  }

  public Timestamp getUpdateTime() {
    return this.updateTime;
  }

  public void setUpdateTime(final Timestamp updateTime) {
    this.updateTime = updateTime;
  }
}
