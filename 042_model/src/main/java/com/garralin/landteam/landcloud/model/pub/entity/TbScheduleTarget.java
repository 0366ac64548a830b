/*
 * Maps one row of tb_schedule_target to a JPA entity with ten persisted string and timestamp
 * columns, plus two transient values that exist only in memory. Callers fill the entity through
 * its setters. Because the annotations sit on the fields, JPA reads and writes those fields
 * directly, and the accessor names have no effect on the column mapping.
 */
package com.garralin.landteam.landcloud.model.pub.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tb_schedule_target")
public  class TbScheduleTarget implements GiCrudEntity<String>
{
	
	@Id
	@Column(name = "f_id")
	private String  fId;
	@Column(name = "f_type")
	private String  fType;
	@Column(name = "f_linkid")
	private String  fLinkid;
	@Column(name = "f_taskid")
	private String  fTaskId;
	@Column(name = "f_tbid")
	private String  fTbid;
	@Column(name = "f_location")
	private String  fLocation;
	@Column(name = "f_tbbh")
	private String  fTbbh;
	@Column(name = "f_jl")
	private String  fJl;
	@Column(name = "f_yj")
	private String  fYj;
	/**
	 * The timestamp is written exactly as the caller set it; nothing in this class fills it on
	 * insert, so it stays null unless set.
	 */
	@Column(name = "f_createtime")
	private Timestamp  fCreateTime;

	@Transient
	private String fScheduleSender; //批次发送人
	@Transient
	private String fScheduleReceiver; //批次接收人

	public String getFId()
	{
		return fId;
	}
	public String getFType()
	{
		return fType;
	}
	public String getFLinkid()
	{
		return fLinkid;
	}
	public String getFTaskId()
	{
		return fTaskId;
	}
	public String getFTbid()
	{
		return fTbid;
	}
	public String getFLocation()
	{
		return fLocation;
	}
	public String getFTbbh()
	{
		return fTbbh;
	}
	public String getFJl()
	{
		return fJl;
	}
	public String getFYj()
	{
		return fYj;
	}
	public Timestamp getFCreateTime() {
		return fCreateTime;
	}

	public String getFScheduleSender() {
		return fScheduleSender;
	}
	public String getFScheduleReceiver() {
		return fScheduleReceiver;
	}

	public void setFId(final String fId)
	{
		this.fId = fId;
	}
	public void setFType(final String fType)
	{
		this.fType = fType;
	}
	public void setFLinkid(final String fLinkid)
	{
		this.fLinkid = fLinkid;
	}
	public void setFTaskId(final String fTaskId)
	{
		this.fTaskId = fTaskId;
	}
	public void setFTbid(final String fTbid)
	{
		this.fTbid = fTbid;
	}
	public void setFLocation(final String fLocation)
	{
		this.fLocation = fLocation;
	}
	public void setFTbbh(final String fTbbh)
	{
		this.fTbbh = fTbbh;
	}
	public void setFJl(final String fJl)
	{
		this.fJl = fJl;
	}
	public void setFYj(final String fYj)
	{
		this.fYj = fYj;
	}
	public void setFCreateTime(final Timestamp fCreateTime) {
		this.fCreateTime = fCreateTime;
	}

	public void setFScheduleSender(final String fScheduleSender) {
		this.fScheduleSender = fScheduleSender;
	}
	public void setFScheduleReceiver(final String fScheduleReceiver) {
		this.fScheduleReceiver = fScheduleReceiver;
	}
}
