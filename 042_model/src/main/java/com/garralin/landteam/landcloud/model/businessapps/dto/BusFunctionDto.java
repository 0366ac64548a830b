/*
 * Extends the business function entity with a list of its function modules, labelled for the model
 * metadata through @GaModel and @GaModelField. The setter keeps the caller's list reference as is,
 * and the field is null until it is set.
 */
package com.garralin.landteam.landcloud.model.businessapps.dto;

import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionPo;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.util.List;

@GaModel(text = "业务应用功能DTO")
public class BusFunctionDto extends BusFunctionPo
{

	public List<BusFunctionModuleDto> getBusFunctionModuleList()
	{
		return busFunctionModuleList;
	}

	public void setBusFunctionModuleList(List<BusFunctionModuleDto> busFunctionModuleList)
	{
		this.busFunctionModuleList = busFunctionModuleList;
	}

	@GaModelField(text = "功能模块列表")
	List<BusFunctionModuleDto> busFunctionModuleList;

}
