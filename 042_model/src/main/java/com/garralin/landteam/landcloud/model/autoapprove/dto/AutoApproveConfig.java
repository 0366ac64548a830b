/*
 * Holds auto-approval settings as a Lombok @Data bean, which generates accessors, equals, hashCode
 * and toString. The static string constants fix parameter key names, and detailConfigs carries the
 * per-item detail settings.
 */
package com.garralin.landteam.landcloud.model.autoapprove.dto;

import lombok.Data;

import java.util.List;

@Data
public class AutoApproveConfig
{
	public final static String Param_KEY_GREATETHAN = "greateThan";

	public final static String Param_KEY_LRYJ = "lryj";

	public final static String Param_KEY_LREJ = "lrej";

	public final static String Param_KEY_INTERSECTAREA = "intersectArea";

	public final static String Param_KEY_INTERSECTRATE = "intersectRate";

	/**
	 * A primitive boolean, so it is false until it is set.
	 */
	private boolean appUploadAutoApprove;

	private String serviceUrl;

	private String atlasUrl;

	private List<AutoApproveDetailConfig> detailConfigs;

}
