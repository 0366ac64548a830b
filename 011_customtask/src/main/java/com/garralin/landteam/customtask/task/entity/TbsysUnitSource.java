/*
 * Maps one row of the tbsys_unit_source table through JPA. Each row holds one organization's
 * resource tally: a total, a remainder, and consumption split into task-type and other use, plus
 * the responsible person, a phone number and the operator. Every column is nullable and every
 * field is reached only through plain getters and setters, so nothing in the class ties the counts
 * to one another.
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

/**
 * Implements GiCrudEntity keyed by String, which matches the text UUID key below.
 */
@Entity
@Table(name = "tbsys_unit_source")
public class TbsysUnitSource implements GiCrudEntity<String> {

  /**
   * Hibernate's uuid2 generator fills the key when the entity is first persisted. New instances
   * can therefore be saved with a null id and receive a UUID string.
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

  @Basic
  @Column(name = "f_leader", nullable = true, length = 50)
  @GaModelField(text = "负责人", name = "f_leader")
  private String leader;

  /**
   * Held as a Long while orgId is a String, so the two kinds of identifier need conversion to be
   * compared.
   */
  @Basic
  @Column(name = "f_leaderid", nullable = true, length = 50)
  @GaModelField(text = "负责人id", name = "f_leaderid")
  private Long leaderId;

  @Basic
  @Column(name = "f_phone", nullable = true, length = 50)
  @GaModelField(text = "联系方式", name = "f_phone")
  private String phone;

  /**
   * The four counts are boxed Integers. A row that never set one reads back null, not zero, and
   * unboxing that null in arithmetic such as total minus consumed throws NullPointerException.
   */
  @Basic
  @Column(name = "f_totalcount", nullable = true, length = 50)
  @GaModelField(text = "资源总数", name = "f_totalcount")
  private Integer totalCount;

  /**
   * restCount is stored, not computed from the other counts here, so it reads back whatever the
   * last writer saved.
   */
  @Basic
  @Column(name = "f_restcount", nullable = true, length = 50)
  @GaModelField(text = "剩余资源", name = "f_restcount")
  private Integer restCount;

  @Basic
  @Column(name = "f_taskcount", nullable = true, length = 50)
  @GaModelField(text = "举证类消耗", name = "f_taskcount")
  private Integer taskCount;

  @Basic
  @Column(name = "f_othercount", nullable = true, length = 50)
  @GaModelField(text = "其他消耗", name = "f_othercount")
  private Integer otherCount;

  @Basic
  @Column(name = "f_optuserid", nullable = true, length = 50)
  @GaModelField(text = "创建用户id", name = "f_optuserid")
  private Long optUserId;

  /**
   * Jackson writes and reads this value as year-month-day hour:minute:second text in GMT+8,
   * whatever the server's default zone.
   */
  @Basic
  @Column(name = "f_createtime", nullable = true)
  @GaModelField(text = "操作时间", name = "f_createtime")
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
  private Timestamp createTime;

  @Column(name = "f_orgtype",nullable = true,length = 10)
  @GaModelField(text = "单位类型", name = "f_orgtype")
  private String orgType;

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

  public String getLeader() {
    return leader;
  }

  public void setLeader(String leader) {
    this.leader = leader;
  }

  public Long getLeaderId() {
    return leaderId;
  }

  public void setLeaderId(Long leaderId) {
    this.leaderId = leaderId;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public Integer getTotalCount() {
    return totalCount;
  }

  public void setTotalCount(Integer totalCount) {
    this.totalCount = totalCount;
  }

  public Integer getRestCount() {
    return restCount;
  }

  public void setRestCount(Integer restCount) {
    this.restCount = restCount;
  }

  public Integer getTaskCount() {
    return taskCount;
  }

  public void setTaskCount(Integer taskCount) {
    this.taskCount = taskCount;
  }

  public Integer getOtherCount() {
    return otherCount;
  }

  public void setOtherCount(Integer otherCount) {
    this.otherCount = otherCount;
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

  public String getOrgType() {
    return orgType;
  }

  public void setOrgType(String orgType) {
    this.orgType = orgType;
  }
}
