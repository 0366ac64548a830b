/*
 * Stores an app's integration settings in bus_apps_config: an app-centre key and secret, a
 * description and the id of the matching app_apply row. Its primary key is the app id itself, so
 * each app has at most one config row. The String constructor fills appsId with the given value,
 * or with a generated UUID when it is passed null.
 */
package com.garralin.landteam.landcloud.model.businessapps.entity;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.gpa.id.GwIdGenerator;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@GaModel(text = "业务应用配置")
@Table(name = "bus_apps_config")
public class BusAppsConfigPo implements GiCrudEntity<String>
{

	/**
	 * This key is the app id rather than a separate row id, so saving a second config for the same
	 * app targets the same row.
	 */
	@Id
	@Column(name = "f_apps_id")
	@GaModelField(text = "ID", isID = true)
	private String appsId;

	@Column(name = "f_app_key")
	@GaModelField(text = "应用中心appkey")
	private String appKey;

	@Column(name = "f_app_secret")
	@GaModelField(text = "应用中心appsecret")
	private String appSecret;

	@Column(name = "f_desc")
	@GaModelField(text = "描述")
	private String desc;

	@Column(name = "f_data_id")
	@GaModelField(text = "业务中台应用id(app_apply表id)")
	private String dataId;

	public BusAppsConfigPo()
	{
	}

	/**
	 * The generated or given id goes into appsId, because that field is the key here.
	 */
	public BusAppsConfigPo(String id)
	{
		if (id == null)
			id = GwIdGenerator.simpleUUID();
		appsId = id;
	}

	public String getDataId()
	{
		return dataId;
	}

	public void setDataId(String dataId)
	{
		this.dataId = dataId;
	}

	public String getAppsId()
	{
		return appsId;
	}

	public void setAppsId(String appsId)
	{
		this.appsId = appsId;
	}

	public String getAppKey()
	{
		return appKey;
	}

	public void setAppKey(String appKey)
	{
		this.appKey = appKey;
	}

	public String getAppSecret()
	{
		return appSecret;
	}

	public void setAppSecret(String appSecret)
	{
		this.appSecret = appSecret;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}
}
