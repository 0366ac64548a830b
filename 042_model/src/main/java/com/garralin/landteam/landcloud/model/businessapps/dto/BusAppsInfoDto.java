/*
 * Extends the app info entity with two lists: the app's functions, each a BusFunctionDto, and its
 * configured managers, as the field labels state. Both are package-private fields that stay null
 * until they are set. The setters store the caller's list reference as is, so later changes to
 * that list show through this object.
 */
package com.garralin.landteam.landcloud.model.businessapps.dto;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsInfoPo;
import com.gw.base.data.model.annotation.GaModelField;

import java.util.List;

public class BusAppsInfoDto extends BusAppsInfoPo
{

	@GaModelField(text = "应用功能")
	List<BusFunctionDto> busFunctionList;

	@GaModelField(text = "应用配置的管理员")
	List<BusAppsManagerDto> busAppsManagerDtos;

	public List<BusAppsManagerDto> getBusAppsManagerDtos()
	{
		return busAppsManagerDtos;
	}

	public void setBusAppsManagerDtos(List<BusAppsManagerDto> busAppsManagerDtos)
	{
		this.busAppsManagerDtos = busAppsManagerDtos;
	}

	public List<BusFunctionDto> getBusFunctionList()
	{
		return busFunctionList;
	}

	public void setBusFunctionList(List<BusFunctionDto> busFunctionList)
	{
		this.busFunctionList = busFunctionList;
	}
}
