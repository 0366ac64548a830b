/*
 * Serializable view data for a client's login page, filled by ClientLoginInfoBmp from the stored
 * client login info.
 */
package com.garralin.landteam.gas.as.controller.vo;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

@GaModel(text = "应用登录页相关信息")
public class ClientLoginInfoVo implements Serializable {

	/**
	 * An explicit serial id, so deserialization does not depend on a compiler-computed value.
	 */
	private static final long serialVersionUID = 1673507027978L;

	@GaModelField(text = "客户端ID")
	private String clientId;

	@GaModelField(text = "应用logo地址")
	private String appLogUrl;

	/**
	 * ClientLoginInfoBmp does not set this field.
	 */
	@GaModelField(text = "登录页背景图")
	private String appLoginUrl;

	@GaModelField(text = "应用名称")
	private String appName;
	
	/**
	 * The mapper fills this with the same app name as appName.
	 */
	@GaModelField(text = "应用名称")
	private String appTitle;
	
	/**
	 * Holds the whole footer line including its label prefix, as built by the mapper; it stays
	 * null when the source text is blank.
	 */
	@GaModelField(text = "底部信息")
	private String appFoot;
	
	/**
	 * Built the same way as appFoot, from a different source field and with a different prefix.
	 */
	@GaModelField(text = "底部信息2")
	private String appFoot2;

	
	public String getAppTitle() {
		return appTitle;
	}

	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}

	public String getAppFoot() {
		return appFoot;
	}

	public void setAppFoot(String appFoot) {
		this.appFoot = appFoot;
	}

	public String getAppFoot2() {
		return appFoot2;
	}

	public void setAppFoot2(String appFoot2) {
		this.appFoot2 = appFoot2;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getAppLogUrl() {
		return appLogUrl;
	}

	public void setAppLogUrl(String appLogUrl) {
		this.appLogUrl = appLogUrl;
	}

	public String getAppLoginUrl() {
		return appLoginUrl;
	}

	public void setAppLoginUrl(String appLoginUrl) {
		this.appLoginUrl = appLoginUrl;
	}
}
