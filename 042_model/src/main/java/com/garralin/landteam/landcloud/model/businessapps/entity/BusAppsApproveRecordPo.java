/*
 * Records one approval decision on an app and maps it through @Table and @Column to
 * bus_apps_approve_record. It stores which app, who approved it, the outcome, the kind of request,
 * a reason, a remark and a creation time. The no-argument constructor leaves every field null,
 * while the String constructor always ends with an id by generating a simple UUID when it is
 * passed null. Status and type are boxed Integers, so an unset value stays null and is distinct
 * from any code.
 */
package com.garralin.landteam.landcloud.model.businessapps.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.data.common.GemDatePattern;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.gpa.id.GwIdGenerator;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@GaModel(text="应用审批记录")
@Table(name = "bus_apps_approve_record")
public class BusAppsApproveRecordPo implements GiCrudEntity<String>
{
	private static final long serialVersionUID = 1660266981236L;

	@Id
	@Column(name = "f_id")
	@GaModelField(text = "")
	private String id;

	@Column(name = "f_apps_id")
	@GaModelField(text = "应用id")
	private String appsId;

	@Column(name = "f_approve_user_id")
	@GaModelField(text = "审批用户id")
	private String approveUserId;

	/**
	 * Per the field label, 1 means approved and 2 means rejected. Nothing here stops other values
	 * from being set.
	 */
	@Column(name = "f_approve_status")
	@GaModelField(text = "审批状态 1 通过 2 不通过")
	private Integer approveStatus;

	/**
	 * Per its label, 0 is an app application, 1 a release and 2 a withdrawal.
	 */
	@Column(name = "f_approve_type")
	@GaModelField(text = "审核类型 0应用申请 1 应用发布 2 应用下架")
	private Integer approveType;

	@Column(name = "f_approve_reason")
	@GaModelField(text = "原因")
	private String approveReason;

	@Column(name = "f_remark")
	@GaModelField(text = "备注")
	private String remark;


	/**
	 * Both fastjson and Jackson render this as yyyy-MM-dd HH:mm:ss. Jackson formats it in GMT+8,
	 * so an instant of 00:30 UTC is written as 08:30 the same day.
	 */
	@Column( name="f_create_time" )
	@GaModelField(text = "创建时间", datePattern = GemDatePattern.ISO8601Long)
	@JSONField(format="yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Timestamp createTime;


	public BusAppsApproveRecordPo()
	{

	}

	/**
	 * A non-null id is kept unchanged. For example, new BusAppsApproveRecordPo(null) gets a
	 * freshly generated id instead.
	 */
	public BusAppsApproveRecordPo(String id)
	{
		if (id == null)
		{
			id = GwIdGenerator.simpleUUID();
		}
		this.id = id;
	}

	public Integer getApproveType()
	{
		return approveType;
	}

	public void setApproveType(Integer approveType)
	{
		this.approveType = approveType;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public String getAppsId()
	{
		return appsId;
	}

	public void setAppsId(String appsId)
	{
		this.appsId = appsId;
	}

	public void setApproveUserId(String approveUserId)
	{
		this.approveUserId = approveUserId;
	}

	public String getApproveUserId()
	{
		return approveUserId;
	}

	public void setApproveStatus(Integer approveStatus)
	{
		this.approveStatus = approveStatus;
	}

	public Integer getApproveStatus()
	{
		return approveStatus;
	}


	public void setApproveReason(String approveReason)
	{
		this.approveReason = approveReason;
	}

	public String getApproveReason()
	{
		return approveReason;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public Timestamp getCreateTime()
	{
		return createTime;
	}

	public void setCreateTime(Timestamp createTime)
	{
		this.createTime = createTime;
	}
}
