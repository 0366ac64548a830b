/*
 * Links an app to one of its functions as a row of bus_apps_function_rel. The row has its own
 * string key and is not keyed by the app and function pair. Because the pair is not the key,
 * nothing in this class prevents two rows with the same app and function. The String constructor
 * assigns a generated UUID when it is passed null, and the no-argument one leaves the id for the
 * caller to set.
 */
package com.garralin.landteam.landcloud.model.businessapps.entity;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.gpa.id.GwIdGenerator;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@GaModel(text = "业务应用功能关联")
@Table(name = "bus_apps_function_rel")
public class BusAppsFunctionRelPo implements GiCrudEntity<String>
{
	@Id
	@Column(name = "f_id")
	@GaModelField(text = "ID", isID = true)
	private String id;

	/**
	 * Id of the app side of the link.
	 */
	@Column(name = "f_apps_id")
	@GaModelField(text = "功能名称")
	private String appsId;

	/**
	 * Id of the function side of the link.
	 */
	@Column(name = "f_function_id")
	@GaModelField(text = "功能描述")
	private String functionId;

	public BusAppsFunctionRelPo()
	{
	}

	public BusAppsFunctionRelPo(String id)
	{
		if (id == null)
			id = GwIdGenerator.simpleUUID();
		this.id = id;
	}


	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getAppsId()
	{
		return appsId;
	}

	public void setAppsId(String appsId)
	{
		this.appsId = appsId;
	}

	public String getFunctionId()
	{
		return functionId;
	}

	public void setFunctionId(String functionId)
	{
		this.functionId = functionId;
	}
}
